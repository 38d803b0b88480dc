package app.shoppingcart.checkout

/** What the cart tells of its checkout: the pay channels the shop takes. */
class CheckoutInfo(val payChannels: List<String>)
