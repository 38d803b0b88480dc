package com.torlanix.main

import android.view.View
import android.widget.Button
import com.torlanix.R

/** The welcome screen's offline notice: its retry and exit buttons. */
class WelcomeOfflineView(
    @JvmField val view: View
) {
    val retryButton: Button = view.findViewById<Button>(R.id.welcome_offline_retry)!!
    val exitButton: Button = view.findViewById<Button>(R.id.welcome_offline_exit)!!
}
