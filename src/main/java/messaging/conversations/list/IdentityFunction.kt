/*
 * Returns the given rendering unchanged, serving as a rendering update that changes nothing.
 */
package messaging.conversations.list

internal object IdentityFunction : (ConversationsListRendering) -> ConversationsListRendering {
    override fun invoke(rendering: ConversationsListRendering): ConversationsListRendering {
        return rendering
    }
}
