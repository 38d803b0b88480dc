package app.shortlink

/** A link to shorten. */
data class ShortLinkRequest(val url: String?)
