/*
 * Collects the messaging configuration's event flow and reacts only to referral data events. The
 * first such event that arrives while a proactive notification id is set and the sent flag is
 * unset does three things: it marks the referral as sent, saves that flag, and copies the id into
 * the shared proactive parameters.
 */
package app.conversation2

import kotlinx.coroutines.flow.FlowCollector

class CollectChannelEventsCoroutine(
    private val viewModel: ConversationScreenViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        val collector = ReferralEventCollector(viewModel)
        viewModel.messagingConfig.events.collect(collector)
    }

    class ReferralEventCollector(
        private val viewModel: ConversationScreenViewModel
    ) : FlowCollector<ChannelEvent> {
        override suspend fun emit(value: ChannelEvent) {
            if (value is ChannelEvent.ReferralDataReceived) {
                if (viewModel.proactiveNotificationId != null && viewModel.hasSentProactiveReferral.not()) {
                    viewModel.hasSentProactiveReferral = true
                    viewModel.savedStateHandle.set("HAS_SENT_PROACTIVE_REFERRAL_DATA", viewModel.hasSentProactiveReferral)
                    val proactiveParams = viewModel.messagingConfig.proactiveParams
                    proactiveParams.proactiveNotificationId = viewModel.proactiveNotificationId
                    // The flag was set to true just above, so this yields the notification id
                    // itself rather than null.
                    proactiveParams.hasSendReferralInfo =
                        viewModel.proactiveNotificationId.takeIf { viewModel.hasSentProactiveReferral }
                }
            }
        }
    }
}
