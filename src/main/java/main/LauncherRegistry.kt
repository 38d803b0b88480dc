package main

import android.app.Activity
import app.wallet.WalletLauncher
import java.util.WeakHashMap

/** The wallet launcher of each open screen. */
object LauncherRegistry {
    private val launchers = WeakHashMap<Activity, WalletLauncher>()

    @JvmStatic
    fun register(activity: Activity, launcher: WalletLauncher) {
        launchers[activity] = launcher
    }
}
