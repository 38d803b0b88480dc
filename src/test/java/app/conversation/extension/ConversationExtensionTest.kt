/*
 * Shows ConversationExtensionBottomSheetFragment for a page on the local server and checks that
 * its web view loaded that URL. Robolectric's web view runs no JavaScript, so the page source is
 * fetched to confirm it calls WebSdkJsBridge.setTitle, and the registered bridge is then invoked
 * by hand from background threads. The title must reach the sheet's header, and close must remove
 * the sheet from the fragment manager.
 */
package app.conversation.extension

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/** The extension's web page in its sheet: the page loads, names the sheet and closes it through the bridge. */
@RunWith(RobolectricTestRunner::class)
class ConversationExtensionTest {

    @Test
    fun extensionPageLoadsSetsTitleAndCloses() {
        StubServer.start()
        val url = "http://127.0.0.1:18080/web/SizeGuide"
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragments = controller.get().supportFragmentManager
        val sheet = ConversationExtensionBottomSheetFragment.show(fragments, url)
        // Idling runs the fragment transaction that show started, so the sheet's views exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = sheet.extensionView.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // What the page's script calls (Robolectric runs no script): the bridge, on a background thread.
        assertTrue(URL(url).readText().contains("WebSdkJsBridge.setTitle(document.title)"))
        // The bridge is looked up under the same name the sheet registers it with.
        val bridge = shadowOf(webView).getJavascriptInterface(ConversationExtensionBottomSheetFragment.BRIDGE_NAME) as WebSdkJsBridge
        // join waits for the call to return, and the idle after it lets main-thread work queued by
        // the bridge run before the header is read.
        thread { bridge.setTitle("Size guide") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Size guide", sheet.extensionView.headerView.titleView.text.toString())

        thread { bridge.close() }.join()
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup by the sheet's tag shows that close dismissed it.
        assertNull(fragments.findFragmentByTag(ConversationExtensionBottomSheetFragment.TAG))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
