package ui.composer

/** What the composer shows and what its send, attach, typing and text callbacks do (MessageComposerRenderer builds it). */
class MessageComposerRendering(builder: Builder) {
    val onSendButtonClicked: (String) -> Unit = builder.onSendButtonClicked
    val onAttachButtonClicked: (Int) -> Unit = builder.onAttachButtonClicked
    val onTyping: () -> Unit = builder.onTyping
    val onTextChanges: (String) -> Unit = builder.onTextChanges
    val state: ComposerRenderState = builder.state

    constructor() : this(Builder())

    class Builder {
        var onSendButtonClicked: (String) -> Unit = {}
        /** Takes the attach menu's item id. */
        var onAttachButtonClicked: (Int) -> Unit = {}
        var onTyping: () -> Unit = {}
        var onTextChanges: (String) -> Unit = {}
        var state: ComposerRenderState = ComposerRenderState()
    }
}
