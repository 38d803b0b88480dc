package com.torlanix

import com.torlanix.ActionController.ActionType
import common.AnnouncementInfo
import rx.BaseSubscriber

/**
 * Queues the launch announcement when the shop has one (codes 101, 103, 105, 201); the
 * announcement check is done either way, also when the request fails.
 */
class AnnouncementSubscriber(private val activity: MainActivity) : BaseSubscriber<AnnouncementInfo>() {
    override fun onNext(info: AnnouncementInfo) {
        if (info.code in setOf(101, 103, 105, 201)) {
            activity.actionController.announcementInfo = info
            activity.triggerAction(ActionType.Announcement)
        }
        checked()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        checked()
    }

    private fun checked() {
        activity.actionController.isAnnouncementChecked = true
        activity.processActions()
    }
}
