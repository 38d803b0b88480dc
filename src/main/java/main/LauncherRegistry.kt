package main

import android.app.Activity
import app.wallet.WalletLauncher
import java.util.WeakHashMap

/** The wallet launcher of each open screen, for the parts of a screen that open the wallet. */
object LauncherRegistry {
    private val launchers = WeakHashMap<Activity, WalletLauncher>()

    @JvmStatic
    fun register(activity: Activity, launcher: WalletLauncher) {
        launchers[activity] = launcher
    }

    @JvmStatic
    fun get(activity: Activity): WalletLauncher? = launchers[activity]
}
