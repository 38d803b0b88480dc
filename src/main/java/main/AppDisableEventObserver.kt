package main

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/** The shop's app is closed: a notice that can't be passed; OK closes the app. */
class AppDisableEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_disabled_title)
            .setMessage(R.string.app_disabled_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
            .show()
    }
}
