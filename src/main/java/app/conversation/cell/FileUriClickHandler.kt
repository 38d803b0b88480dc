/*
 * Opens a clicked URI through the link opener, tagging it with LinkSource.FILE.
 */
package app.conversation.cell

import link.LinkSource
import messaging.LinkOpener

internal class FileUriClickHandler(
    private val linkOpener: LinkOpener,
) : (String) -> Unit {

    override fun invoke(uri: String) {
        linkOpener.openLink(uri, LinkSource.FILE)
    }
}
