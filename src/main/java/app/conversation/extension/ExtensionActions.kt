package app.conversation.extension

/**
 * Contains lambdas that are invoked when the user performs an action.
 */
internal class ExtensionActions(
    builder: Builder
) {

    val onIconClick: () -> Unit
    val onBackClick: () -> Unit
    val onButtonClick: () -> Unit
    val onLinkChange: (String) -> Unit
    val onPromptClick: () -> Unit
    val onTitleChange: (String) -> Unit
    val onCancelClick: () -> Unit
    val onCloseClick: () -> Unit
    val state: VelveLorState

    /**
     * With no builder, every callback is a no-op and state is the default
     * VelveLorState.
     */
    constructor() : this(Builder())

    /**
     * Values are copied from the builder once, so later builder changes do not reach this
     * instance.
     */
    init {
        onIconClick = builder.onIconClick
        onBackClick = builder.onBackClick
        onButtonClick = builder.onButtonClick
        onLinkChange = builder.onLinkChange
        onTitleChange = builder.onTitleChange
        onPromptClick = builder.onPromptClick
        onCancelClick = builder.onCancelClick
        onCloseClick = builder.onCloseClick
        state = builder.state
    }

    /**
     *  A builder class to initialize instance of [ExtensionActions].
     */
    internal class Builder {
        /**
         * No-op defaults let unset callbacks be invoked without null checks.
         */
        var onIconClick: () -> Unit = { }
        var onBackClick: () -> Unit = { }
        var onButtonClick: () -> Unit = { }
        var onPromptClick: () -> Unit = { }
        var onLinkChange: (String) -> Unit = { }
        var onTitleChange: (String) -> Unit = { }
        var onCancelClick: () -> Unit = { }
        var onCloseClick: () -> Unit = { }
        var state: VelveLorState = VelveLorState()

        fun build() = ExtensionActions(this)
    }
}
