package shortlink

/** A long link to shorten, with the campaign tags to put on it. */
data class ShortLinkRequest(val longLink: String?, val utmParams: UtmParams? = null)
