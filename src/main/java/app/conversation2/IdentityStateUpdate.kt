/*
 * A rendering update that returns the given rendering unchanged.
 */
package app.conversation2

object IdentityStateUpdate : (ConversationScreenRendering) -> ConversationScreenRendering {
    override fun invoke(it: ConversationScreenRendering) = it
}
