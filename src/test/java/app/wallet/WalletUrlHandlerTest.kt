/*
 * Each test builds a ComponentActivity host, makes ActivityWalletLauncherProvider from it and
 * sends a wallet link through WalletUrlHandler, then inspects the intent the host starts. The
 * loading list records every loading flag the host reports. handle takes the latest false as the
 * end of the work and only then reads the started intent. Three sign-in states are covered: a
 * member the backend knows, a guest, and a token the backend never issued.
 */
package app.wallet

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import app.login.LoginStatus
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.signInAmy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The wallet's launch-intent handler, on the launcher that MainActivity's provider makes. */
@RunWith(RobolectricTestRunner::class)
class WalletUrlHandlerTest {
    private val link = "https://wallet.garravio.com/open?target=points"
    private lateinit var activity: ComponentActivity
    private lateinit var handler: WalletUrlHandler
    private lateinit var launcher: WalletLauncher
    /**
     * Filled by the observer registered in setUp and read by handle; JUnit makes a new test object
     * per test, so each test starts with an empty list.
     */
    private val loading = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        StubServer.start()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        // The provider is built from the activity before setup(), and its one host serves both the
        // loading observer and the handler.
        val provider = ActivityWalletLauncherProvider(controller.get())
        activity = controller.setup().get()
        provider.getWalletHost().observeLoading { loading += it }
        launcher = provider.getWalletHost()
        handler = WalletUrlHandler(launcher)
    }

    /** Runs the handler's action and waits for the wallet's answer (a server call may come first). */
    private fun handle(url: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The link must be accepted by canHandle, and the action returned by handle must report
        // true before any waiting begins.
        assertTrue(handler.canHandle(intent))
        assertTrue(handler.handle(intent)())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only a last flag of false ends the wait, up to 100 tries 20 ms apart;
            // nextStartedActivity is null when the host started nothing.
            if (loading.lastOrNull() == false) return shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        throw AssertionError("the wallet never finished loading")
    }

    @Test
    fun memberOpensWalletScreenOnTheLink() {
        signInAmy()
        val started = handle(link)!!
        assertEquals(WalletActivity::class.java.name, started.component!!.className)
        assertEquals("mp-amy-1", started.getStringExtra("walletMultiPass"))
        // A member lands with OpenUrl, with the link kept as paymentUrl and wallet verification
        // asked for.
        assertEquals("OpenUrl", started.getStringExtra("walletLanding"))
        assertEquals(link, started.getStringExtra("paymentUrl"))
        assertTrue(started.getBooleanExtra("shouldWalletVerify", false))
    }

    @Test
    fun guestGoesToWelcomePageThatLeadsBackToTheLink() {
        val started = handle(link)!!
        assertEquals("com.torlanix.wallet.WalletWelcomeActivity", started.component!!.className)
        // The welcome page gets a wallet-redirect URI whose authority is the landing and whose url
        // query holds the original link, which is how it leads back to the link.
        val redirect = Uri.parse(started.getStringExtra("redirectUrl"))
        assertEquals("wallet-redirect", redirect.scheme)
        assertEquals("OpenUrl", redirect.authority)
        assertEquals(link, redirect.getQueryParameter("url"))
    }

    @Test
    fun memberTheShopDoesNotKnowGetsNoScreen() {
        // A token the stub backend does not know: loading still ends, but no activity is started.
        LoginStatus.signIn("a-token-the-shop-never-gave")
        assertNull(handle(link))
    }
}
