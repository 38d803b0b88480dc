/*
 * Follows a guest's wallet link through three activity hops on a plain ComponentActivity host.
 * WalletUrlHandler starts the welcome page. Its result, handed back with receiveResult, makes the
 * host start WalletPageActivity. That page starts sign-in for a result; after the stub sign-in and
 * an OK result, the page finishes and the host starts WalletActivity. Robolectric only records
 * started intents, so the test builds each activity from the captured intent and feeds its result
 * back by hand.
 */
package app.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import androidx.activity.ComponentActivity
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.signInAmy
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.wallet.WalletPageActivity
import com.torlanix.wallet.WalletWelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A guest's wallet link: the welcome page, then the wallet page route, where the guest signs in, then the wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletGuestPathTest {
    private val link = "https://wallet.garravio.com/open?target=points"

    @Test
    fun guestGoesFromTheWelcomeThroughSignInToTheWallet() {
        StubServer.start()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val provider = ActivityWalletLauncherProvider(controller.get())
        val activity = controller.setup().get()
        val loading = mutableListOf<Boolean>()
        provider.getWalletHost().observeLoading { loading += it }
        val handler = WalletUrlHandler(provider.getWalletHost())
        // Up to 200 rounds, 20 ms apart, each idling the main looper first so posted work can run.
        // It returns the host's next started intent or fails.
        fun nextStarted(): Intent {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("nothing was started")
        }

        // handle returns an action, and invoking it must yield true for the flow to begin.
        assertTrue(handler.handle(Intent(Intent.ACTION_VIEW, Uri.parse(link)))())
        val welcomeIntent = nextStarted()
        val welcome = Robolectric.buildActivity(WalletWelcomeActivity::class.java, welcomeIntent).setup().get()
        // Pressing start must finish the welcome page. Its result code and intent are then passed
        // to the host as if it had returned.
        welcome.requireViewById<Button>(com.torlanix.R.id.wallet_welcome_start).performClick()
        assertTrue(welcome.isFinishing)
        shadowOf(activity).receiveResult(welcomeIntent, shadowOf(welcome).resultCode, shadowOf(welcome).resultIntent)

        val pageIntent = nextStarted()
        assertEquals(WalletPageActivity::class.java.name, pageIntent.component!!.className)
        val page = Robolectric.buildActivity(WalletPageActivity::class.java, pageIntent).setup().get()
        // The page starts sign-in as soon as it is created; both the for-result record and the
        // plain started queue must name LoginMainActivity.
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginMainActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(LoginMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // The stub sign-in is done before the OK result is delivered, so the page finds a
        // signed-in member when it handles that result.
        signInAmy()
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        // After sign-in the page must finish, and its result goes back to the host, which then
        // starts the wallet.
        assertTrue(page.isFinishing)
        shadowOf(activity).receiveResult(pageIntent, shadowOf(page).resultCode, shadowOf(page).resultIntent)

        val wallet = nextStarted()
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // The wallet receives the signed-in member's multipass, and the original link unchanged as
        // paymentUrl.
        assertEquals("mp-amy-1", wallet.getStringExtra("walletMultiPass"))
        assertEquals(link, wallet.getStringExtra("paymentUrl"))
    }
}
