package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R
import popup.ECouponSharePreferences

/** Welcomes a new install with the shop's first-download gift, once. */
class FirstDownloadEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        ECouponSharePreferences(activity).sharedPreferences.edit()
            .putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true).apply()
        activity
            .actionDialog()
            .setTitle(R.string.first_download_title)
            .setMessage(R.string.first_download_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
