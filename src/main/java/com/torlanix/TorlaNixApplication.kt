package com.torlanix

import android.app.Application
import app.activity.handlers.AppGlobals

/**
 * The application: fills AppGlobals, which the app's helpers read its context and resources from.
 */
class TorlaNixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.application = this
        AppGlobals.context = this
    }
}
