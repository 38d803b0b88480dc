/*
 * Tests WelcomePageActivity as the gate in front of MainActivity. It forwards the launch intent
 * and finishes, or stops on a build that looks rooted or on a missing network. It also installs a
 * flexible update finished while the app was away. welcome() sets Build.TAGS by reflection before
 * the activity is built. "test-keys" brings up the exit dialog, while the default "release-keys"
 * lets the launch go on.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {
    private fun welcome(intent: Intent, tags: String = "release-keys"): WelcomePageActivity {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
        return Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup().get()
    }

    @Test
    fun theWelcomeScreenOpensTheMainScreenWithTheDeepLink() {
        // The deep link must survive into MainActivity's intent as its data.
        val activity = welcome(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://salepage/1")))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("torlanix://salepage/1", next.dataString)
        // The forwarded intent carries a flag marking that it came from the welcome page, and the
        // welcome screen then finishes.
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRootedDeviceGetsTheExitDialog() {
        val activity = welcome(Intent(Intent.ACTION_MAIN), tags = "test-keys")
        // Idles so the posted root dialog shows.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.alert_root_error_message), shadowOf(dialog).message.toString())
        // A rooted device must not go on to the main screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun offlineTheNoticeShowsAndRetryGoesOnOnceOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        // Keeps the current network info so it can be restored before the retry.
        val network = connectivity.activeNetworkInfo
        // No active network means offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = welcome(Intent(Intent.ACTION_MAIN))
        assertEquals(View.VISIBLE, activity.offlineView!!.view.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Retrying with the network back hides the offline view and starts MainActivity.
        activity.offlineView!!.retryButton.performClick()
        assertEquals(View.GONE, activity.offlineView!!.view.visibility)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anUpdateDownloadedWhileAwayIsInstalledOnReturn() {
        // welcome() is not used here because it runs setup(). Only create() is run, so the fake
        // can be set before start and resume.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")
        val controller = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).create()
        val play = FakeAppUpdateManager(controller.get()).apply { setUpdateAvailable(2) }
        // Runs a flexible update through acceptance to a finished download, as if it happened
        // while the app was away.
        play.startUpdateFlowForResult(play.appUpdateInfo.result, controller.get(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        controller.get().appUpdateManager = play
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // On resume, the finished download leads to the install splash.
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
