/*
 * Builds the next conversation-screen rendering from one emitted ConversationScreenState.
 * ConversationStateCollector passes it to the renderer's update, which supplies the current
 * rendering. The mapper copies that rendering's fields onto a fresh Builder. It then rewires the
 * callbacks to handlers created from the coordinator, the view model and the conversation id taken
 * from the state. The assembled rendering is returned whole.
 */
package app.conversation2


class ConversationRenderingMapper(
    private val state: ConversationScreenState,
    private val dependencies: ConversationScreenCoordinator,
    private val viewModel: ConversationScreenViewModel,
) : Function1<ConversationScreenRendering, ConversationScreenRendering> {
    override fun invoke(currentRendering: ConversationScreenRendering): ConversationScreenRendering {
        // Null when the state has no conversation. The null is then passed on to every id-taking
        // factory below and to BackButtonAction, so those handlers are still installed but receive
        // no id.
        val conversationId = state.conversation?.id
        // The builder first copies every callback from the current rendering, and the later
        // assignments then overwrite them. Only onTyping keeps the copied value.
        val newCallbacks = ConversationScreenRendering(ConversationScreenRendering.Builder().apply {
            currentRendering.also { callbacks ->
                onRetry = callbacks.onRetry
                onTextInput = callbacks.onTextInput
                onIndexSelected = callbacks.onIndexSelected
                onReplySelected = callbacks.onReplySelected
                onMessageClick = callbacks.onMessageClick
                onRefresh = callbacks.onRefresh
                actionHandler = callbacks.actionHandler
                onMediaSelected = callbacks.onMediaSelected
                onFormSubmit = callbacks.onFormSubmit
                onToggle = callbacks.onToggle
                onFieldValueChanged = callbacks.onFieldValueChanged
                onLinkClick = callbacks.onLinkClick
                onUrlClick = callbacks.onUrlClick
                onCancel = callbacks.onCancel
                inputStyle = callbacks.inputStyle
                onSliderStart = callbacks.onSliderStart
                onSliderEnd = callbacks.onSliderEnd
                onBottomReached = callbacks.onBottomReached
                onPostbackSelected = callbacks.onPostbackSelected
                onCustomAction = callbacks.onCustomAction
                // The names differ here: the rendering's isTyping feeds the builder's onTyping.
                onTyping = callbacks.isTyping
                screenState = callbacks.screenState
            }
            // Each state emission creates new handler instances through these factory calls. Every
            // callback therefore captures the conversation id that was current at that emission.
            onTextInput = dependencies.uiLoader(viewModel, conversationId)
            onIndexSelected = dependencies.onAttachMenuItemClicked
            onRetry = BackButtonAction(conversationId, dependencies)
            onMessageClick = dependencies.inputState(viewModel, conversationId)
            onRefresh = dependencies.errorState(viewModel)
            onReplySelected = dependencies.scrollState(viewModel, conversationId)
            actionHandler = dependencies.uriHandler
            onMediaSelected = dependencies.galleryHandler
            onFormSubmit = dependencies.sendState(viewModel, conversationId)
            onToggle = dependencies.menuState(viewModel)
            onFieldValueChanged = dependencies.tooltipHandler(conversationId)
            onLinkClick = dependencies.mediaHandler(conversationId)
            onCancel = dependencies.onDeniedPermissionActionClicked
            inputStyle = dependencies.pendingIntents
            onUrlClick = dependencies.dialogState(viewModel, conversationId)
            // onSliderStart and onSliderEnd each get a separate result of the same keyboardState
            // call with the same arguments.
            onSliderStart = dependencies.keyboardState(viewModel, conversationId)
            onSliderEnd = dependencies.keyboardState(viewModel, conversationId)
            // onScrollEnd and onFieldChanged are not in the copy block, so their values come only
            // from the coordinator.
            onScrollEnd = dependencies.resultHandler
            onBottomReached = dependencies.cameraHandler
            onFieldChanged = dependencies.toolbarHandler
            onCustomAction = dependencies.onCopyTextAction
            // Built directly from the view model rather than through a coordinator factory.
            onPostbackSelected = PostbackFailedDismissedAction(viewModel)
            // Reads the state that the copy block put on the builder, so this line must stay
            // after that block.
            screenState = InputStateUpdate(dependencies, state).invoke(screenState)
        })

        return newCallbacks
    }
}
