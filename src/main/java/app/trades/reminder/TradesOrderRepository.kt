/*
 * Loads the current trades order status for the configured shop and turns the nullable API
 * response into a TradesOrderStatusWrapper with defaults filled in. fetchTradesOrderStatus must
 * run in a coroutine. It unwraps the response, the body data and the displayed order in turn, then
 * maps the progress entries and polling settings.
 */
package app.trades.reminder

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.config.AppConfig
import network.ApiServiceProvider

class TradesOrderRepository(context: FragmentActivity) {

    val context: Context = context

    suspend fun fetchTradesOrderStatus(): TradesOrderStatusWrapper {
        // A null response, body, data or displayed order returns a default wrapper instead of
        // failing.
        val result = ApiServiceProvider.getService()
            .getTradesOrderStatus(AppConfig.getShopId())
            ?: return TradesOrderStatusWrapper()

        val data = result.body()?.data
            ?: return TradesOrderStatusWrapper()

        val displayedOrder = data.displayedOrder
            ?: return TradesOrderStatusWrapper()

        // Null progress fields become empty strings or false, time passes through unchanged, and a
        // missing progress list gives an empty list.
        val progressItems = displayedOrder.progress?.map { progress ->
            OrderProgressItem(
                mainMessage = progress.mainMessage ?: "",
                subMessage = progress.subMessage ?: "",
                time = progress.time,
                status = progress.status ?: "",
                isLatestStatus = progress.isLatestStatus ?: false
            )
        } ?: emptyList()

        // 找出含有外部連結的 progress
        val externalLinkProgress = displayedOrder.progress?.firstOrNull {
            it.externalLinkInfo != null
        }

        return TradesOrderStatusWrapper(
            tradesOderGroupCode = displayedOrder.tradesOderGroupCode,
            activeOrdersCount = data.activeOrdersCount ?: 0,
            status = displayedOrder.status,
            message = displayedOrder.statusMessage,
            bookingPeriod = displayedOrder.bookingPeriod,
            address = displayedOrder.address,
            pollingInterval = data.polling?.intervalSeconds?.times(1000L) ?: 60000L,
            isPollingEnable = data.polling?.isEnable ?: false,
            progressList = progressItems,
            progressExternalLink = externalLinkProgress?.externalLinkInfo?.url ?: "",
            progressExternalLinkMessage = externalLinkProgress?.externalLinkInfo?.message ?: ""
        )
    }

}
