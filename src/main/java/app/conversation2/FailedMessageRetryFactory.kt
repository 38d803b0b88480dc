/*
 * Factory object that builds a FailedMessageRetryListener from a view model and an optional
 * failed-message id.
 */
package app.conversation2

internal object FailedMessageRetryFactory : (ConversationScreenViewModel, String?) -> FailedMessageRetryListener {
    override fun invoke(
        store: ConversationScreenViewModel,
        failedMessageId: String?
    ) = FailedMessageRetryListener(failedMessageId, store)
}
