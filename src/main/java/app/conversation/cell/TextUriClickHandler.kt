/*
 * Opens a clicked URI through the link opener, tagging it with LinkSource.TEXT.
 */
package app.conversation.cell

import link.LinkSource
import messaging.LinkOpener

internal class TextUriClickHandler(
    private val linkOpener: LinkOpener,
) : (String) -> Unit {

    override fun invoke(uri: String) {
        linkOpener.openLink(uri, LinkSource.TEXT)
    }
}
