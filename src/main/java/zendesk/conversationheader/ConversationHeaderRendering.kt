/*
 * Immutable snapshot of a content callback and a header state. To change it, call toBuilder, edit
 * the copy, then call build.
 */
package zendesk.conversationheader

internal class ConversationHeaderRendering(builder: Builder) {
  val content: (() -> Unit)? = builder.content
  val state: ConversationHeaderState = builder.state

  /**
   * Defaults to no content callback and an all-default ConversationHeaderState.
   */
  constructor() : this(Builder())

  fun toBuilder(): Builder {
    val builder = Builder()
    builder.content = content
    builder.state = state
    return builder
  }

  class Builder {
    var content: (() -> Unit)? = null
    var state = ConversationHeaderState()

    fun build() = ConversationHeaderRendering(this)
  }
}
