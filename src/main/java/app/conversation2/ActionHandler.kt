/*
 * Routes conversational actions raised by the UI. Carousel and webview-message actions open their
 * URI through the coordinator's URI handler, tagged with a matching link source. Postback actions
 * send a postback message through the conversation view model once a conversation id is known. The
 * handler is a plain function object, so it can be passed wherever a (ConversationalAction) ->
 * Unit callback is expected.
 */
package app.conversation2

import kotlinx.coroutines.launch
import link.LinkSource
import ui.conversation.ConversationalAction

class ActionHandler(
        val coordinator: ConversationScreenCoordinator
) : Function1<ConversationalAction, Unit> {
    override operator fun invoke(action: ConversationalAction) {
        when (action) {
            is ConversationalAction.CarouselAction -> {
                action.toString()

                coordinator.uriHandler.openLink(
                    action.uri,
                    LinkSource.CAROUSEL
                )
            }
            is ConversationalAction.PostbackAction -> {
                val actionId = action.id

                // Launched on the coordinator's scope so invoke returns immediately;
                // awaitConversationId suspends until the id exists.
                coordinator.coroutineScope.launch {
                    val conversationId = coordinator.conversationScreenViewModel.awaitConversationId()

                    coordinator.conversationScreenViewModel.dispatchAction(
                        ConversationAction.SendPostbackMessage(
                            conversationId = conversationId,
                            actionId = actionId,
                            text = action.text
                        )
                    )
                }
            }
            is ConversationalAction.WebviewMessageAction -> {
                action.toString()

                coordinator.uriHandler.openLink(
                    action.uri,
                    LinkSource.WEBVIEW_MESSAGE_ACTION
                )
            }
            is ConversationalAction.NoOpAction -> {
                action.toString()
            }
            else -> {
                action.toString()
            }
        }
    }
}
