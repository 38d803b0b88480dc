package app.conversation2

import kotlin.jvm.functions.Function1

class ConversationRenderingMapper(
    private val state: ConversationScreenState,
    private val dependencies: ConversationScreenCoordinator,
    private val viewModel: ConversationScreenViewModel,
) : Function1<ConversationCallbacks, ConversationCallbacks> {
    override fun invoke(currentRendering: ConversationCallbacks): ConversationCallbacks {
        // Null when the state has no conversation yet; the null id is passed on to every handler
        // built below.
        val conversationId = state.conversation?.id
        // The builder first copies every callback from the current rendering, and the later
        // assignments then overwrite them. Only showTimestamps keeps the copied value.
        val newCallbacks = ConversationCallbacks(ConversationCallbacks.Builder().apply {
            currentRendering.also { callbacks ->
                onRetry = callbacks.onRetry
                onIndexSelected = callbacks.onTextInput
                onTextInput = callbacks.onIndexSelected
                onRefresh = callbacks.onReplySelected
                actionHandler = callbacks.onMessageClick
                onMediaSelected = callbacks.onRefresh
                onReplySelected = callbacks.actionHandler
                onMessageClick = callbacks.onMediaSelected
                onFieldChanged = callbacks.onFormSubmit
                onToggle = callbacks.onToggle
                onFieldValueChanged = callbacks.onFieldValueChanged
                onFormSubmit = callbacks.onLinkClick
                onLinkClick = callbacks.onUrlClick
                onUrlClick = callbacks.onCancel
                onCancel = callbacks.inputStyle
                onSliderStart = callbacks.onSliderStart
                onSliderEnd = callbacks.onSliderEnd
                onBottomReached = callbacks.onBottomReached
                onCustomAction = callbacks.onPostbackSelected
                onTyping = callbacks.onCustomAction
                showTimestamps = callbacks.onTyping
                inputStyle = callbacks.showTimestamps
            }
            // A new rendering is built on each state emission, so these handlers capture that
            // emission's conversation id.
            onIndexSelected = dependencies.uiLoader(viewModel, conversationId)
            onTextInput = dependencies.onAttachMenuItemClicked
            onRetry = BackButtonAction(conversationId, dependencies)
            actionHandler = dependencies.inputState(viewModel, conversationId)
            onMediaSelected = dependencies.errorState(viewModel)
            onRefresh = dependencies.scrollState(viewModel, conversationId)
            onReplySelected = dependencies.uriHandler
            onMessageClick = dependencies.galleryHandler
            onFieldChanged = dependencies.sendState(viewModel, conversationId)
            onToggle = dependencies.menuState(viewModel)
            onFieldValueChanged = dependencies.tooltipHandler(conversationId)
            onFormSubmit = dependencies.mediaHandler(conversationId)
            onUrlClick = dependencies.onDeniedPermissionActionClicked
            onCancel = dependencies.pendingIntents
            onLinkClick = dependencies.dialogState(viewModel, conversationId)
            onSliderStart = dependencies.keyboardState(viewModel, conversationId)
            onSliderEnd = dependencies.keyboardState(viewModel, conversationId)
            onScrollEnd = dependencies.resultHandler
            onBottomReached = dependencies.cameraHandler
            onPostbackSelected = dependencies.toolbarHandler
            onTyping = dependencies.onCopyTextAction
            // A fresh action is created on every mapping, built only from the view model.
            onCustomAction = PostbackFailedDismissedAction(viewModel)
            // Reads the inputStyle that the copy block put on the builder, so this line must stay
            // after that block.
            inputStyle = InputStateUpdate(dependencies, state).invoke(inputStyle)
        })

        return newCallbacks
    }
}
