package closedata

/** The web page's close event; the cart reads nothing of it. */
class CloseData
