/*
 * Runs in two stages in one test. First, in ContentFragmentHolderActivity showing the notify tab,
 * a long press on the tab layout opens a device-info dialog; its neutral button shows and flips
 * the wallet switch, which WalletSwitchPreferences must then read as enabled. Second, MainActivity
 * is started, the wallet tab is long-pressed to open the menu, a URL is typed and a list item is
 * picked, and the test waits for WalletActivity to be started with that URL. The second stage sits
 * in try/finally so MainActivity is torn down even on failure.
 */
package app.wallet

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.await
import com.garravio.sdk.wallet.signInAmy
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.views.NyBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The debug wallet menu: the device-info dialog saves the wallet switch; with it on, a long press on the wallet tab opens the menu and its pick opens the wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletMenuTest {
    @Test
    fun theSwitchIsSavedAndTheMenuOpensThePickedWalletPage() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        signInAmy()
        // targetName gives the fragment class the holder shows, and the same class name is then
        // used as that fragment's tag.
        val intent = Intent(app, ContentFragmentHolderActivity::class.java).putExtra("targetName", NotifyTabFragment::class.java.name)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        (holder.supportFragmentManager.findFragmentByTag(NotifyTabFragment::class.java.name) as NotifyTabFragment).tabLayout.performLongClick()
        // The latest alert dialog's neutral button carries the switch's current label.
        val info = ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL)
        // The switch starts off, so one click must turn it on.
        assertEquals("Wallet menu: off", info.text.toString())
        info.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Read back through preferences after idling, so the save triggered by the click has run.
        assertTrue(WalletSwitchPreferences(app).isEnable)

        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val main = controller.get()
        // Idled once more so MainActivity's posted setup has run before the tab is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        try {
            openTheWalletFromTheMenu(main)
        } finally {
            // MainActivity composes: destroy it, or later Compose tests in this JVM stall
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openTheWalletFromTheMenu(main: MainActivity) {
        // The wallet tab is found by its NavigationAction tag inside the bottom bar; await covers
        // the bar not being built yet.
        val tab = await { main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.findViewWithTag<TextView>(NavigationAction.NavToWallet) }
        // performLongClick returns true only when a long-click listener consumed it, and that
        // listener is what opens the menu.
        assertTrue(tab.performLongClick())
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val url = "https://wallet.garravio.com/pay?code=c1&device=app"
        menu.findViewById<EditText>(R.id.wallet_url)!!.setText(url)
        // The URL field is filled before the item at position 2 is picked, so the pick can use it.
        menu.listView.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking an item must close the menu.
        assertFalse(menu.isShowing)
        // Each poll consumes one started intent, so intents for other activities are skipped until
        // WalletActivity shows up, or the test fails after 200 tries 20 ms apart.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(main).nextStartedActivity
            if (next != null && next.component?.className == WalletActivity::class.java.name) {
                assertEquals(url, next.getStringExtra("paymentUrl"))
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("the wallet was not opened")
    }
}
