/*
 * Opens the web cart through its route and drives the page's JavaScript bridge by hand, since
 * Robolectric runs no script. The test checks that the WebView loaded the cart page and that the
 * page calls setTopBar and close. It then calls the bridge from a background thread and idles the
 * main looper so that posted work reaches the screen. A long press in the Compose top bar is found
 * through the semantics tree and opens the debug fragment. The close event then finishes the
 * activity.
 */
package com.torlanix.module.shoppingcart.v2

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.navigation.NavigationIcon
import com.torlanix.nineyirouter.NyRouter
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pj.JsActionDispatcher
import stubs.server.StubServer

/** The web cart's route shows the shop's cart page; the page's setTopBar and close events reach the screen. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ShoppingCartV2Test {

    @Test
    fun webCartLoadsTheCartPageWhoseCloseEventClosesIt() {
        StubServer.start()
        val start = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(NyRouter.build(Bundle().apply { putString("targetUrl", "") }, "com.torlanix.base.router.args.ShoppingCartV2").navigate(start, null))
        // Runs the work that the navigation posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, shadowOf(start).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val cart = controller.get()

        val webView = cart.webViewController.currentView()!!.webView
        val url = shadowOf(webView).lastLoadedUrl
        // The URL is the failure message, so a wrong page shows what was loaded.
        assertTrue(url, url.endsWith("/web/ShoppingCart"))
        // What the page's script calls (Robolectric runs no script): the bridge, on a background thread.
        val page = URL(url).readText()
        assertTrue(page.contains("android.doAction('setTopBar'") && page.contains("android.doAction('close'"))
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsActionDispatcher
        // join waits for the call to finish; the idle after it runs what the call posted to the
        // main thread.
        thread { bridge.doAction("setTopBar", """{"navigationIcon":"Close","action":"JsiBack"}""") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationIcon.Close, cart.navigationIcon.value)

        // A long press at the top bar's end shows the page's loading log.
        val root = (cart.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Measures and lays out the Compose root so the semantics tree is current before it is
        // searched.
        root.measureAndLayoutForTest()
        fun longPressable(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnLongClick) != null }) + node.children.flatMap { longPressable(it) }
        // single asserts that exactly one node has a long-click action, then invokes it.
        longPressable(root.semanticsOwner.unmergedRootSemanticsNode).single().config[SemanticsActions.OnLongClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(cart.supportFragmentManager.findFragmentByTag("ShoppingCartDebug")!!.view!!.findViewById<android.view.View>(com.torlanix.R.id.log))

        thread { bridge.doAction("close", "{}") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cart.isFinishing)

        // Destroys the activity and runs what that posts, so nothing is left for the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
