/*
 * Opens a URI with the link source named by a string.
 */
package app.conversation.cell

import app.conversation.cell.TextMessageDelegate.MessageStatusHolder as SourceHolder
import link.LinkSource
import messaging.LinkOpener

internal class UriSourceClickHandler(
    private val sourceHolder: SourceHolder,
    private val linkOpener: LinkOpener,
) : (String, String) -> Unit {

    override fun invoke(uri: String, source: String) {
        // When fromValue returns null, the click is dropped without opening anything.
        LinkSource.fromValue(source)?.let {
            linkOpener.openLink(uri, it)
        }
    }
}
