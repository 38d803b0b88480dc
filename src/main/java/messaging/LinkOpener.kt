package messaging

import link.LinkSource

/** Opens a link that the user tapped in a message, a file, an image or a button. */
fun interface LinkOpener {
    fun openLink(uri: String, source: LinkSource)
}
