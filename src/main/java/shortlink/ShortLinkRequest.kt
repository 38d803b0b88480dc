package shortlink

/** A long link to shorten. */
data class ShortLinkRequest(val longLink: String?)
