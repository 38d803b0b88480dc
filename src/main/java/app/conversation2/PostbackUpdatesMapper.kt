/*
 * Applies a postback status change to a map of displayed statuses, then rebuilds the message log
 * so that action lists reflect the change. A FAILED status empties the map and sets the returned
 * flag, while SUCCESS or LOADING records the status under the message id. Each message container
 * whose text or image content has actions gets those actions re-mapped through
 * MessageLogEntryMapper against the updated map. All other entries pass through unchanged and in
 * order.
 */
package app.conversation2

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent

class PostbackUpdatesMapper(
    private val statuses: MutableMap<String, LoadState>,
    private val messageId: String?,
    private val updatedStatus: LoadState,
    private val entries: List<MessageItem>,
    private val mapper: MessageLogEntryMapper,
) {
    fun invoke(): MessageLogEntryMapper.PostbackStatusUpdate {
        var clearedErrorBanner = false
        when (updatedStatus) {
            LoadState.FAILED -> {
                // Every stored status is dropped, not only the one for messageId.
                statuses.clear()
                clearedErrorBanner = true
            }

            LoadState.SUCCESS, LoadState.LOADING -> {
                // With a null messageId the map stays as it was.
                messageId?.let { statuses[it] = updatedStatus }
            }

            else -> {}
        }

        // displayedStatuses is the same map instance that was passed in and changed above.
        return MessageLogEntryMapper.PostbackStatusUpdate(
            displayedStatuses = statuses,
            entries = buildList {
                entries.forEach {
                    if (it is MessageItem.MessageContainer) {
                        val content = it.message.content
                        val actions = when (content) {
                            is MessageContent.Text -> content.actions
                            is MessageContent.Image -> content.actions
                            else -> null
                        }
                        if (actions.isNullOrEmpty()) {
                            add(it)
                        } else {
                            // mapPostbackActions fills actionList from the actions and the updated
                            // statuses, and the content copy then takes that list.
                            mutableListOf<MessageAction>().let { actionList ->
                                mapper.mapPostbackActions(actions, statuses, actionList)
                                when (content) {
                                    is MessageContent.Text -> content.copy(actions = actionList)
                                    is MessageContent.Image -> content.copy(actions = actionList)
                                    else -> content
                                }
                            }.let { updatedContent ->
                                add(it.withMessage(it.message.copy(content = updatedContent)))
                            }
                        }
                    } else {
                        add(it)
                    }
                }
            },
            clearedErrorBanner = clearedErrorBanner,
        )
    }
}
