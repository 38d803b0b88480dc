/*
 * Payload of the LaunchGooglePay payment web event; Gson maps the totalPayment number into a
 * nullable BigDecimal and keeps its exact decimal value.
 */
package payment.events

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.EventReceiver
import java.math.BigDecimal
import webevent.EventMethod

@EventReceiver(eventName = "LaunchGooglePay", method = EventMethod.Payment)
data class LaunchGooglePayEvent(
    @SerializedName("totalPayment")
    val totalPayment: BigDecimal?
)
