/*
 * Fetches trades order status from the repository and turns it into LiveData for the reminder UI:
 * headline, title, address, coloured booking time, progress items, external link, a per-status
 * progress event and an expand state. The expand state is chosen against the order code and status
 * saved in ReminderPreferences, so the reminder keeps its saved state while the same order stays
 * in the same status and re-expands otherwise. Each successful fetch with active orders saves the
 * new code and status and updates the polling settings that startPolling reads, so a fetch must
 * land before polling can start. Failures and zero active orders dismiss the reminder.
 */
package app.trades.reminder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.handlers.ColorResources
import app.activity.handlers.R_StringRes
import prefs.ReminderPreferences
import res.ColorRes
import textutils.SpannableTextHelper
import livedata.MutableLiveDataWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TradesOrderReminderViewModel(
    val repository: TradesOrderRepository
) : ViewModel() {

    /**
     * Created on first access; observers and posters share the one instance.
     */
    val statusLiveData by lazy { MutableLiveDataWrapper<ProgressExpandEvent>() }
    val expandStateLiveData by lazy { MutableLiveDataWrapper<ExpandStateEvent>() }
    val titleLiveData = MutableLiveDataWrapper("")
    val addressLiveData = MutableLiveDataWrapper("")
    val timeLiveData = MutableLiveDataWrapper<CharSequence>("")
    val headlineLiveData = MutableLiveDataWrapper("")
    val productItemsLiveData = MutableLiveDataWrapper<List<OrderProgressItem>>(emptyList())
    val externalLinkLiveData by lazy { MutableLiveDataWrapper<ProgressExternalLinkInfo>() }

    /**
     * Both are set only by a successful fetch with active orders, and keep their values when a
     * later fetch fails or reports none.
     */
    private var isPollingEnabled: Boolean = false
    private var pollingIntervalMillis: Long? = null
    /**
     * Holds the polling loop; startPolling launches one only while this is null.
     */
    var pollingJob: Job? = null

    /**
     * Fetches on viewModelScope without blocking the caller; any throwable from the fetch or from
     * applying it posts Dismiss with the same animate flag.
     */
    fun getTradesOrderStatus(shouldAnimate: Boolean) {
        viewModelScope.launch {
            try {
                applyOrderStatus(repository.fetchTradesOrderStatus(), shouldAnimate)
            } catch (ex: Throwable) {
                postExpandState(ReminderExpandState.Dismiss, shouldAnimate)
            }
        }
    }

    private fun applyOrderStatus(orderStatus: TradesOrderStatusWrapper, shouldAnimate: Boolean) {
        val context = repository.context
        val orderCount = orderStatus.activeOrdersCount
        // A count of zero takes the else branch, which dismisses and clears the saved order.
        if (orderCount != 0) {

            // For example a count of 3 uses the counted string with "3"; a count of 1 uses the
            // plain one.
            val headline = if (orderCount > 1) {
                context.getString(R_StringRes.trades_order_reminder_check_order_list_with_count, orderCount.toString())
            } else {
                context.getString(R_StringRes.trades_order_reminder_check_order_list)
            }
            headlineLiveData.postValue(headline)

            titleLiveData.postValue(orderStatus.message)

            val deliveryAddress = context.getString(R_StringRes.trades_order_reminder_delivery_address, orderStatus.address)
            addressLiveData.postValue(deliveryAddress)

            val deliveryTime = context.getString(R_StringRes.trades_order_reminder_delivery_time)
            // Only the booking period is painted black, then it is formatted into the delivery
            // time string.
            val deliveryTimeWithColor = SpannableStringBuilder()
            SpannableTextHelper.appendWithSpans(
                deliveryTimeWithColor,
                orderStatus.bookingPeriod,
                ForegroundColorSpan(context.getColor(ColorResources.black))
            )
            val bookingTime = SpannableTextHelper.formatSpannable(deliveryTime, deliveryTimeWithColor)

            timeLiveData.postValue(bookingTime)

            productItemsLiveData.postValue(orderStatus.progressList)

            val externalLinkInfo = ProgressExternalLinkInfo(orderStatus.progressExternalLink, orderStatus.progressExternalLinkMessage)
            externalLinkLiveData.postValue(externalLinkInfo)

            val currentOrderCode = orderStatus.tradesOderGroupCode
            val currentOrderStatus = orderStatus.status
            // Code and status are compared against the values saved by the previous successful
            // fetch.
            val isSameOrder = currentOrderCode == ReminderPreferences.getInstance(context).orderCode

            if (isSameOrder) {

                // Same order and same status restore the expand state saved in preferences; a
                // changed status re-expands the reminder.
                if (currentOrderStatus == ReminderPreferences.getInstance(context).orderStatus) {
                    val orderExpandState = ReminderPreferences.getInstance(context).expandState
                    // A saved value that matches no ReminderExpandState falls back to Expand.
                    val expandState = ReminderExpandState.values().firstOrNull { it.value == orderExpandState }
                    postExpandState(expandState ?: ReminderExpandState.Expand, shouldAnimate)
                } else {
                    postExpandState(ReminderExpandState.Expand, shouldAnimate)
                }
            } else {
                // A different order clears all three saved values before expanding.
                val reminderPreferences = ReminderPreferences.getInstance(context)
                reminderPreferences.setOrderCode("")
                reminderPreferences.setOrderStatus("")
                reminderPreferences.expandState = ""
                postExpandState(ReminderExpandState.Expand, shouldAnimate)
            }

            // Any status string matching no entry maps to Unknown.
            val status = TradesOrderStatus.values().firstOrNull { it.value == currentOrderStatus } ?: TradesOrderStatus.Unknown
            // Each branch except Unknown posts a ProgressExpandEvent; for example CourierFinish
            // posts (true, false, "") while the cancel and courier failure branches also set the
            // second flag and carry a message whose contact line is coloured dark sky blue.
            when (status) {
                TradesOrderStatus.WaitingToShipping,
                TradesOrderStatus.ShippingProcessing,
                TradesOrderStatus.StaffPickupFinish,
                TradesOrderStatus.WaitingToCourierPickup,
                TradesOrderStatus.ConfirmedToShipping,
                TradesOrderStatus.Couriering -> {
                    val event = ProgressExpandEvent(false, false, "")
                    statusLiveData.postValue(event)
                }
                TradesOrderStatus.CourierFinish -> {
                    val event = ProgressExpandEvent(true, false, "")
                    statusLiveData.postValue(event)
                }
                TradesOrderStatus.Cancel,
                TradesOrderStatus.CancelRequesting,
                TradesOrderStatus.CourierOverdue -> {
                    val tradesOrderCancelDescription = context.getString(R_StringRes.trades_order_reminder_status_cancel_description)
                    val contactCustomerService = SpannableStringBuilder()
                    SpannableTextHelper.appendWithSpans(
                        contactCustomerService,
                        context.getString(R_StringRes.trades_order_reminder_contact_customer_service),
                        ForegroundColorSpan(context.getColor(ColorRes.dark_sky_blue))
                    )

                    val message = SpannableTextHelper.formatSpannable(tradesOrderCancelDescription, contactCustomerService)

                    val event = ProgressExpandEvent(true, true, message)
                    statusLiveData.postValue(event)
                }
                TradesOrderStatus.CourierFail -> {
                    val courierFailDescription = context.getString(R_StringRes.trades_order_reminder_status_fail_description)
                    val contactCustomerService = SpannableStringBuilder()
                    SpannableTextHelper.appendWithSpans(
                        contactCustomerService,
                        context.getString(R_StringRes.trades_order_reminder_status_fail_contact_customer_service),
                        ForegroundColorSpan(context.getColor(ColorRes.dark_sky_blue))
                    )

                    val message = SpannableTextHelper.formatSpannable(courierFailDescription, contactCustomerService)

                    val event = ProgressExpandEvent(true, true, message)
                    statusLiveData.postValue(event)
                }
                // This Dismiss is posted after the expand state chosen above, so it is the later
                // of the two events.
                TradesOrderStatus.Unknown -> {
                    postExpandState(ReminderExpandState.Dismiss, shouldAnimate)
                }
            }
            // Saved after branching so the next fetch compares against this order; the expand
            // state is only cleared in this method, never written.
            ReminderPreferences.getInstance(context).setOrderCode(currentOrderCode)
            ReminderPreferences.getInstance(context).setOrderStatus(currentOrderStatus)

            // Read by startPolling; a loop already running keeps the interval it captured at
            // launch.
            isPollingEnabled = orderStatus.isPollingEnable
            pollingIntervalMillis = orderStatus.pollingInterval
        } else {
            // No active orders: dismiss, then clear the saved code, status and expand state.
            postExpandState(ReminderExpandState.Dismiss, shouldAnimate)
            val reminderPreferences = ReminderPreferences.getInstance(context)
            reminderPreferences.setOrderCode("")
            reminderPreferences.setOrderStatus("")
            reminderPreferences.expandState = ""
        }
    }

    /**
     * Wraps the state and the animate flag into one event on expandStateLiveData.
     */
    private fun postExpandState(expandState: ReminderExpandState, shouldAnimate: Boolean) {
        val mode = ExpandStateEvent(expandState, shouldAnimate)
        expandStateLiveData.postValue(mode)
    }

    /**
     * Pairs the external link with its message; both default to empty strings.
     */
    data class ProgressExternalLinkInfo(
        val link: String = "",
        val message: String = ""
    )

    /**
     * Returns early until a fetch has stored an interval and enabled polling, and does nothing
     * while a loop is active.
     */
    fun startPolling() {
        val pollingInterval = pollingIntervalMillis ?: return
        if (!isPollingEnabled)
            return
        if (pollingJob?.isActive != true) {
            // start() on a stored job returns a Boolean, so run launches a new loop only when no
            // job has been stored yet.
            pollingJob?.start() ?: run {
                pollingJob = viewModelScope.launch {
                    try {
                        // The first poll waits a full interval, so with 30000 ms fetches come at
                        // 30 s, 60 s and so on; each calls getTradesOrderStatus, which launches
                        // its own coroutine, so a slow fetch does not delay the next tick.
                        delay(pollingInterval)
                        while (true) {
                            getTradesOrderStatus(true)
                            delay(pollingInterval)
                        }
                    } catch (e: Throwable) {
                        // any failure ends polling quietly
                    }
                }
            }
        }
    }
}
