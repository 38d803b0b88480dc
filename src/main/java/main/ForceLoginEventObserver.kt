package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/** The adult shop's age check: confirming goes on, leaving closes the app. */
class ForceLoginEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        activity
            .actionDialog()
            .setTitle(R.string.adult_censor_title)
            .setMessage(R.string.adult_censor_message)
            .setPositiveButton(R.string.adult_censor_confirm, null)
            .setNegativeButton(R.string.adult_censor_leave) { _, _ -> activity.finish() }
            .show()
    }
}
