/*
 * Declares the order-reminder request and the classes its JSON answer maps onto: the active order
 * count, the polling settings and one displayed order with its progress steps.
 */
package network

import app.login.LoginStatus
import java.util.Date
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The accessToken default reads the current login on each call, so callers pass only the shop id.
 */
interface ApiService {
    /** The signed-in member's latest order that the order reminder shows, with its progress. */
    @GET("api/shops/{shopId}/trades-orders/reminder")
    suspend fun getTradesOrderStatus(
        @Path("shopId") shopId: Int,
        @Query("accessToken") accessToken: String = LoginStatus.accessToken()
    ): Response<TradesOrderStatusResponse>
}

data class TradesOrderStatusResponse(val data: TradesOrderStatusData?)

data class TradesOrderStatusData(
    val activeOrdersCount: Int?,
    val polling: TradesOrderPolling?,
    val displayedOrder: DisplayedTradesOrder?
)

/**
 * Whether and how often, in seconds, the reminder is asked for again; both may be absent.
 */
data class TradesOrderPolling(val isEnable: Boolean?, val intervalSeconds: Long?)

data class DisplayedTradesOrder(
    val tradesOderGroupCode: String,
    val status: String,
    val statusMessage: String,
    val bookingPeriod: String,
    val address: String,
    val progress: List<TradesOrderProgress>?
)

data class TradesOrderProgress(
    val mainMessage: String?,
    val subMessage: String?,
    val time: Date?,
    val status: String?,
    val isLatestStatus: Boolean?,
    val externalLinkInfo: TradesOrderExternalLink?
)

data class TradesOrderExternalLink(val url: String?, val message: String?)
