/*
 * Rendering transform that returns its argument unchanged.
 */
package zendesk.conversationheader

private object IdentityFunction : (ConversationHeaderRendering) -> ConversationHeaderRendering {
  override fun invoke(rendering: ConversationHeaderRendering) = rendering
}
