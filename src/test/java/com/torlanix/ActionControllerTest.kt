/*
 * Tests the order in which ActionController shows startup actions. One observer is attached to ten
 * event LiveData fields, so `shown` records every posted action in posting order. Each test queues
 * actions with triggerAction and sets the check flags. Calls to processActions then show at most
 * one action, and cancelAction ends it and moves to the next. JUnit builds a new instance for each
 * test method, so every test starts with a fresh controller and an empty list.
 */
package com.torlanix

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.utils.WidgetAction
import app.activity.handlers.StabilityHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionControllerTest {
    private val controller = ActionController()
    /**
     * Every action posted by any observed event, in posting order.
     */
    private val shown = mutableListOf<ActionType>()
    private val record = Observer<ActionType> { shown += it }

    init {
        // observeForever needs no lifecycle owner, so the shared observer stays attached for the
        // whole test. lastOrderEvent is not in this list; the reminder test observes it on its
        // own.
        listOf(
            controller.appDisableEvent, controller.announcementEvent, controller.forceLoginEvent, controller.barcodeEvent,
            controller.notificationPermissionEvent, controller.popupAdEvent, controller.eCouponEvent,
            controller.referralEvent, controller.screenshotPermissionEvent, controller.firstDownloadEvent
        ).forEach { it.observeForever(record) }
    }

    private fun checkAll() =
        controller.apply {
            isAppStatusChecked = true
            isAdultCensorChecked = true
            isCouponCheckDone = true
            isAnnouncementChecked = true
            isNotificationChecked = true
            isFirstDownloadChecked = true
            isReferralCheckDone = true
        }

    @Test
    fun actionsWaitForTheChecksThenShowOneAtATimeInOrder() {
        controller.triggerAction(ActionType.FirstDownload)
        controller.triggerAction(ActionType.ECoupon)
        controller.triggerAction(ActionType.Announcement)
        controller.triggerAction(ActionType.ECoupon)
        // No check flag is set yet, so nothing may show.
        controller.processActions()
        assertEquals(emptyList<ActionType>(), shown)

        checkAll().processActions()
        // A second pass while Announcement is current must not show another action.
        controller.processActions()
        assertEquals(listOf(ActionType.Announcement), shown)

        controller.cancelAction()
        controller.cancelAction()
        controller.cancelAction()
        // The expected order is not the trigger order: FirstDownload was queued first but shows
        // last.
        assertEquals(listOf(ActionType.Announcement, ActionType.ECoupon, ActionType.FirstDownload), shown)
        assertNull(controller.currentAction)
    }

    @Test
    fun appDisableDoesNotWaitForTheChecks() {
        controller.triggerAction(ActionType.Announcement)
        // AppDisable is queued after Announcement and with no check done, yet it shows at once.
        controller.triggerAction(ActionType.AppDisable)
        controller.processActions()
        assertEquals(listOf(ActionType.AppDisable), shown)
        controller.cancelAction()
        // Cancelling AppDisable shows nothing more, not even the queued Announcement.
        assertEquals(listOf(ActionType.AppDisable), shown)
    }

    @Test
    fun aWidgetActionHoldsTheQueueUntilItIsChecked() {
        checkAll()
        controller.setWidgetAction(WidgetAction.MemberBarcode)
        controller.triggerAction(ActionType.BarcodeDialog)
        // All checks are done, but the pending widget action still holds BarcodeDialog back.
        controller.processActions()
        assertEquals(emptyList<ActionType>(), shown)
        controller.isWidgetActionChecked = true
        controller.processActions()
        assertEquals(listOf(ActionType.BarcodeDialog), shown)
    }

    @Test
    fun theOrderReminderIsToldOnceWhenTheQueueIsDone() {
        val reminder = mutableListOf<Any>()
        controller.lastOrderEvent.observeForever { reminder += it }
        checkAll()
        controller.triggerAction(ActionType.Referral)
        controller.processActions()
        // No reminder is sent while Referral is current.
        assertEquals(emptyList<Any>(), reminder)
        controller.cancelAction()
        controller.processActions()
        // The reminder is sent once, carrying StabilityHolder, after the queue empties.
        assertEquals(listOf(StabilityHolder), reminder)

        controller.isOrderReminderDone = false
        // The reminder flag is cleared again, but the coupon check is not done either, so no
        // second reminder is expected.
        controller.isCouponCheckDone = false
        controller.processActions()
        assertEquals(listOf(StabilityHolder), reminder)
    }
}
