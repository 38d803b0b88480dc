/*
 * Payload of the LaunchEasyWallet payment web event; Gson maps its JSON url key into a nullable
 * url.
 */
package payment.events

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.EventReceiver
import webevent.EventMethod

@EventReceiver(eventName = "LaunchEasyWallet", method = EventMethod.Payment)
data class LaunchEasyWalletEvent(
    @SerializedName("url")
    val url: String?
)
