/*
 * Payload of the LaunchWeChatPay payment web event, with nullable launchUrl and payChannelUrl that
 * Gson maps from the same JSON names.
 */
package payment.events

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.EventReceiver
import webevent.EventMethod

@EventReceiver(eventName = "LaunchWeChatPay", method = EventMethod.Payment)
data class LaunchWeChatPayEvent(
    @SerializedName("launchUrl")
    val launchUrl: String?,
    @SerializedName("payChannelUrl")
    val payChannelUrl: String?
)
