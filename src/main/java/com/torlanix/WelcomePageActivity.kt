package com.torlanix

import android.os.Bundle
import app.activity.handlers.AppActionCallback
import app.activity.handlers.ExitAppOnClickListener
import app.activity.handlers.HideOfflineListener
import app.activity.handlers.OfflineViewShower
import app.activity.handlers.UpdateSuccessListener
import app.activity.handlers.WelcomeStateHandler
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.utils.NetworkUtils
import device.DeviceState

/**
 * The launcher: checks the device (a rooted one may only leave, USB debugging is warned of),
 * shows the offline notice with retry and exit while there is no network, then opens the main
 * screen with what the app was opened with.
 */
class WelcomePageActivity : NyBaseActionBarActivity() {
    @JvmField
    var offlineView: WelcomeOfflineView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_page)
        isActive = true
        offlineView =
            WelcomeOfflineView(findViewById<android.view.View>(R.id.welcome_offline_view)!!).also {
                it.retryButton.setOnClickListener { OfflineViewShower(this).invoke() }
                it.exitButton.setOnClickListener { ExitAppOnClickListener(this).onClick(null, 0) }
            }
        WelcomeStateHandler(this).invoke(DeviceState.check(this))
    }

    /** Goes on once the device passed: to the main screen when online, else the offline notice. */
    fun continueLaunch() {
        if (NetworkUtils.isNetworkConnected(this)) {
            HideOfflineListener(this).onClick(null, 0)
            AppActionCallback(this).invoke()
        } else {
            offlineView?.view?.visibility = android.view.View.VISIBLE
        }
    }

    /** An in-app update downloaded while the app was away is installed on return. */
    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(this))
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    companion object {
        /** Whether the welcome screen is open. */
        @JvmField
        var isActive = false
    }
}
