package com.torlanix

import app.activity.handlers.RefereeInsertMapper
import app.activity.handlers.ReferralCodeBindingPopupEvent
import com.torlanix.ActionController.ActionType
import com.torlanix.data.model.referee.RefereeInsert
import config.EmployeeReferralCodeInfo
import rx.BaseSubscriber

/**
 * The first launch's referral is recorded once: an answer that RefereeInsertMapper reads (bound
 * now, or bound before) queues the binding popup; the referral check is done either way.
 */
class ReferralCodeSubscriber(
    private val activity: MainActivity,
    private val info: EmployeeReferralCodeInfo
) : BaseSubscriber<RefereeInsert>() {
    override fun onNext(result: RefereeInsert) {
        info.isFirstLaunch = false
        RefereeInsertMapper(result)?.let {
            activity.actionController.referralPopupEvent = ReferralCodeBindingPopupEvent(it)
            activity.triggerAction(ActionType.Referral)
        }
        done()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        done()
    }

    private fun done() {
        activity.actionController.isReferralCheckDone = true
        activity.processActions()
    }
}
