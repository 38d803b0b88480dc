package com.torlanix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.handlers.ReferralCodeBindingPopupEvent
import app.activity.handlers.StabilityHolder
import com.torlanix.popupad.PopupAdData
import com.torlanix.utils.WidgetAction
import common.AnnouncementInfo
import java.util.EnumMap
import java.util.TreeSet
import popup.CouponPopupResult

/**
 * The queue of the main screen's startup actions (dialogs and screens). Actions are triggered as
 * the launch checks find them due and shown one at a time, in the order of [ActionType]: an
 * action runs only when none is on screen and every launch check is done, except AppDisable,
 * which runs as soon as nothing is on screen. The action on screen ends with cancelAction, which
 * runs the next one. When the queue is empty after the checks, lastOrderEvent lets the order
 * reminder show, once until the reminder step is re-armed.
 */
class ActionController {
    /** The startup actions, in the order they are shown. */
    enum class ActionType {
        AppDisable,
        Announcement,
        ForceLogin,
        BarcodeDialog,
        NotificationPermission,
        PopupAd,
        ECoupon,
        Referral,
        ScreenshotPermission,
        FirstDownload,
    }

    var isAppStatusChecked = false
    var isAdultCensorChecked = false
    var isOrderReminderDone = false
    var isCouponCheckDone = false
    var isAnnouncementChecked = false
    var isNotificationChecked = false
    var isFirstDownloadChecked = false
    var isReferralCheckDone = false
    var isWidgetActionChecked = false

    /** Set while a GSH action is on; the force-login notice's closing clears it. */
    var gshActionEnabled = false

    var widgetAction: WidgetAction? = null
        private set

    /** What the due actions show, set before they are triggered. */
    var announcementInfo: AnnouncementInfo? = null
    var couponPopupResult: CouponPopupResult? = null
    var referralPopupEvent: ReferralCodeBindingPopupEvent? = null
    var popupAdData: PopupAdData? = null

    private val pending = TreeSet<ActionType>()

    /** The action on screen, if any. */
    var currentAction: ActionType? = null
        private set

    private val events = EnumMap<ActionType, MutableLiveData<ActionType>>(ActionType::class.java)

    private fun event(type: ActionType): LiveData<ActionType> = events.getOrPut(type) { MutableLiveData() }

    val appDisableEvent get() = event(ActionType.AppDisable)
    val announcementEvent get() = event(ActionType.Announcement)
    val forceLoginEvent get() = event(ActionType.ForceLogin)
    val barcodeEvent get() = event(ActionType.BarcodeDialog)
    val notificationPermissionEvent get() = event(ActionType.NotificationPermission)
    val popupAdEvent get() = event(ActionType.PopupAd)
    val eCouponEvent get() = event(ActionType.ECoupon)
    val referralEvent get() = event(ActionType.Referral)
    val screenshotPermissionEvent get() = event(ActionType.ScreenshotPermission)
    val firstDownloadEvent get() = event(ActionType.FirstDownload)

    val lastOrderEvent = MutableLiveData<StabilityHolder>()

    fun setWidgetAction(action: WidgetAction) {
        widgetAction = action
    }

    /** Queues an action; one already queued or on screen is not queued twice. */
    fun triggerAction(type: ActionType) {
        if (type != currentAction) {
            pending.add(type)
        }
    }

    fun processActions() {
        if (currentAction != null) return
        val next = pending.firstOrNull() ?: return showReminderIfDone()
        if (next != ActionType.AppDisable && !isChecked()) return
        pending.remove(next)
        currentAction = next
        events.getOrPut(next) { MutableLiveData() }.value = next
    }

    fun cancelAction() {
        currentAction = null
        processActions()
    }

    private fun isChecked() =
        isAppStatusChecked && isAdultCensorChecked && isCouponCheckDone && isAnnouncementChecked &&
            isNotificationChecked && isFirstDownloadChecked && isReferralCheckDone &&
            (widgetAction == null || isWidgetActionChecked)

    private fun showReminderIfDone() {
        if (!isOrderReminderDone && isChecked()) {
            isOrderReminderDone = true
            lastOrderEvent.value = StabilityHolder
        }
    }
}
