package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/** Tells the member who referred them. */
class ReferralEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        val data = activity.actionController.refereeInsert?.data ?: return activity.cancelAction()
        activity
            .actionDialog()
            .setTitle(R.string.referral_bound_title)
            .setMessage(activity.getString(R.string.referral_bound_message, data.name.orEmpty(), data.locationName.orEmpty()))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
