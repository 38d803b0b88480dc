package com.torlanix

import com.torlanix.ActionController.ActionType
import com.torlanix.data.model.referee.RefereeInsert
import config.EmployeeReferralCodeInfo
import rx.BaseSubscriber

/**
 * The first launch's referral is recorded once: a newly bound referral (API0001) queues the
 * referral dialog; the referral check is done either way.
 */
class ReferralCodeSubscriber(
    private val activity: MainActivity,
    private val info: EmployeeReferralCodeInfo
) : BaseSubscriber<RefereeInsert>() {
    override fun onNext(result: RefereeInsert) {
        info.isFirstLaunch = false
        if (result.returnCode == "API0001") {
            activity.actionController.refereeInsert = result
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
