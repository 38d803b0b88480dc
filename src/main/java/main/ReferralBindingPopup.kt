package main

import app.activity.handlers.ReferralCodeBindingPopupEvent
import com.torlanix.MainActivity
import com.torlanix.R

/** The employee referral code binding popup: the code is bound now, or was bound to a referrer before. */
class ReferralBindingPopup(private val activity: MainActivity) : (ReferralCodeBindingPopupEvent) -> Unit {
    override fun invoke(event: ReferralCodeBindingPopupEvent) {
        val result = event.refereeInsertWrapper
        val message = if (result.isSuccess) {
            activity.getString(R.string.referral_bound_message)
        } else {
            activity.getString(R.string.referral_already_bound_message, result.name, result.locationName)
        }
        activity
            .actionDialog()
            .setTitle(R.string.referral_bound_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
