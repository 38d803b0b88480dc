/*
 * With a signed-in member, a tap on MainActivity's wallet tab must start WalletActivity with the
 * member's multipass. The test builds that WalletActivity from the captured intent, waits for it
 * to finish by itself, passes its result back to MainActivity and expects
 * MemberCardManagerActivity to be started next. The flow sits in try/finally so MainActivity is
 * destroyed even when an assertion fails.
 */
package app.wallet

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.await
import com.garravio.sdk.wallet.signInAmy
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.views.NyBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The bottom bar's wallet tab, for a member who signed in: the wallet's member-card check opens for them, and its redirect opens the app's member cards. */
@RunWith(RobolectricTestRunner::class)
class WalletTabTest {
    @Test
    fun theWalletTabOpensTheSignedInMembersWallet() {
        StubServer.start()
        signInAmy()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val main = controller.get()
        try {
            // Found by its NavigationAction tag inside the bottom bar; await covers the bar not
            // being built yet.
            val tab = await { main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.findViewWithTag<TextView>(NavigationAction.NavToWallet) }
            assertTrue(tab.performClick())
            // Each poll consumes one started intent, so earlier intents for other activities are
            // dropped until one targets WalletActivity.
            val started = await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WalletActivity::class.java.name } }
            assertEquals("mp-amy-1", started.getStringExtra("walletMultiPass"))
            val wallet = Robolectric.buildActivity(WalletActivity::class.java, started).setup().get()
            // isFinishing becomes null while false, so await waits until the wallet finishes on
            // its own.
            await { wallet.isFinishing.takeIf { it } }
            // The wallet's result is delivered to MainActivity by hand, and that result is what
            // leads to the member-card page.
            shadowOf(main).receiveResult(started, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
            val opened = await { shadowOf(main).nextStartedActivity }
            assertEquals(MemberCardManagerActivity::class.java.name, opened.component!!.className)
        } finally {
            // MainActivity composes: destroy it, or later Compose tests in this JVM stall
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
