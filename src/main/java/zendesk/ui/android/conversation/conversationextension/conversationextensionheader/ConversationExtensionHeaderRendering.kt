package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

/** What the extension sheet's header shows and what a tap on its back or close button does. */
class ConversationExtensionHeaderRendering(builder: Builder) {
    val onMenuItemClicked: (ConversationExtensionHeaderState.MenuItem) -> Unit = builder.onMenuItemClicked
    val state: ConversationExtensionHeaderState = builder.state

    constructor() : this(Builder())

    class Builder {
        var onMenuItemClicked: (ConversationExtensionHeaderState.MenuItem) -> Unit = {}
        var state: ConversationExtensionHeaderState = ConversationExtensionHeaderState()

        fun build() = ConversationExtensionHeaderRendering(this)
    }
}
