package com.torlanix.activity

import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Base of the app's screens that show the action bar; [appUpdateManager] gets the app's updates through Play. */
open class NyBaseActionBarActivity : NyActionBarActivity() {
    lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        super.onCreate(savedInstanceState)
    }
}
