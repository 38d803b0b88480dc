/*
 * Forwards a link tap to LinkOpener only when the source string maps to a LinkSource; unrecognized
 * sources are dropped.
 */
package app.conversation.cell

import link.LinkSource
import messaging.LinkOpener

internal class LinkSourceHandler(
    private val host: TextMessageDelegate.MessageStatusHolder,
    private val callback: LinkOpener
) : (String, String) -> Unit {

    override fun invoke(uri: String, source: String) {
        LinkSource.fromValue(source)?.let {
            callback.openLink(uri, it)
        }
    }
}
