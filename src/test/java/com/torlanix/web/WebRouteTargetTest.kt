/*
 * Starts the web page activities, either directly or through their router keys, and checks the URL
 * each one loads into its WebView. It then fetches that URL from StubServer over HTTP to confirm
 * the page exists. start builds an activity with a bundle as its intent extras, and loadedUrl
 * reads the last URL loaded by the activity's fragment.
 */
package com.torlanix.web

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The web route targets, started with their args as the route's bundle. */
@RunWith(RobolectricTestRunner::class)
class WebRouteTargetTest {
    init {
        StubServer.start()
    }

    /**
     * The reified T provides T::class.java inside the inline body, so one helper can start any
     * WebPageActivity subclass.
     */
    private inline fun <reified T : WebPageActivity> start(args: Bundle): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).putExtras(args))
            .setup().get()

    /**
     * fragment!! throws if the activity has no fragment.
     */
    private fun loadedUrl(activity: WebPageActivity): String = shadowOf(activity.fragment!!.frame.webView).lastLoadedUrl

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        // startsWith lets a charset parameter follow the content type.
        assertTrue(connection.contentType.startsWith("text/html"))
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun webContentLoadsThePageItsTargetNamesAndItsBackActionClosesIt() {
        val activity = start<WebViewContentActivity>(Bundle().apply {
            putString("targetName", "com.torlanix.base.router.args.MyTradesOrder")
            putBundle("targetArguments", Bundle().apply { putString("tab", "Shipping") })
        })
        val url = loadedUrl(activity)
        // The last segment of the target name becomes the path, and the target arguments become
        // the query string, giving tab=Shipping.
        assertEquals("http://127.0.0.1:18080/web/MyTradesOrder?tab=Shipping", url)
        assertTrue(fetch(url).contains("<h1>My orders</h1>"))

        activity.fragment!!.controller.dispatcher.doAction("back", "")
        // Idling runs any work the back action left on the main looper before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWebRouteByKeyLoadsItsPageFromTheServer() {
        val caller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        NyRouter.build(Bundle().apply { putString("salePageId", "77") }, "com.torlanix.base.router.args.AddOnsDetailWeb")
            .navigate(caller, null)
        val started = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(AddOnsDetailWebActivity::class.java, started).setup().get()
        val url = loadedUrl(activity)
        assertEquals("http://127.0.0.1:18080/web/AddOnsDetail?salePageId=77", url)
        val page = fetch(url)
        // The page body serves as the failure message; the dd element holding 77 shows that the
        // salePageId reached the server.
        assertTrue(page, page.contains("<h1>Add-ons</h1>") && page.contains("<dd>77</dd>"))
    }
}
