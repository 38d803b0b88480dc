package app.conversation2

import kotlinx.coroutines.withContext

class UpdatePostbackStatusContinuation(
    private val viewModel: ConversationScreenViewModel,
    private val messageId: String,
    private val status: LoadState,
    private val errorText: String?,
) {
    suspend fun invoke() {
        while (true) {
            val currentState = viewModel.state.value
            // The log is rebuilt on the mapper's dispatcher from one snapshot of current state.
            val (updatedStatuses, updatedEntries, clearErrorBanner) = withContext(viewModel.messageLogEntryMapper.dispatcher) {
                PostbackUpdatesMapper(
                    statuses = currentState.mapOfDisplayedPostbackStatuses,
                    messageId = messageId,
                    updatedStatus = status,
                    entries = currentState.messageLog,
                    mapper = viewModel.messageLogEntryMapper,
                ).invoke()
            }
            // Log, statuses and banner flag are replaced together in one compare-and-set; if the
            // state changed meanwhile, the log is rebuilt. With a null
            // errorText the error text keeps its current value.
            val updated = currentState.copy(
                messageLog = updatedEntries,
                mapOfDisplayedPostbackStatuses = updatedStatuses,
                showPostbackErrorBanner = clearErrorBanner,
                postbackErrorText = if (errorText != null) errorText else currentState.postbackErrorText,
            )
            if (viewModel.state.compareAndSet(currentState, updated)) break
        }
    }
}
