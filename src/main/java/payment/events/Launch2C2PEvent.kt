/*
 * Payload of the Launch2C2P payment web event, registered by its annotation and carrying a
 * nullable launchUrl.
 */
package payment.events

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.EventReceiver
import webevent.EventMethod

@EventReceiver(eventName = "Launch2C2P", method = EventMethod.Payment)
data class Launch2C2PEvent(
    @SerializedName("launchUrl")
    val launchUrl: String?
)
