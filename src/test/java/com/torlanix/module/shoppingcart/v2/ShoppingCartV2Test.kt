package com.torlanix.module.shoppingcart.v2

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.navigation.NavigationIcon
import com.torlanix.nineyirouter.NyRouter
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pj.JsActionDispatcher
import stubs.server.StubServer

/** The web cart's route shows the shop's cart page; the page's setTopBar and close events reach the screen. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartV2Test {

    @Test
    fun webCartLoadsTheCartPageWhoseCloseEventClosesIt() {
        StubServer.start()
        val start = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(NyRouter.build(Bundle().apply { putString("targetUrl", "") }, "com.torlanix.base.router.args.ShoppingCartV2").navigate(start, null))
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, shadowOf(start).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val cart = controller.get()

        val webView = cart.webViewController.currentView()!!.webView
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.endsWith("/web/ShoppingCart"))
        // What the page's script calls (Robolectric runs no script): the bridge, on a background thread.
        val page = URL(url).readText()
        assertTrue(page.contains("android.doAction('setTopBar'") && page.contains("android.doAction('close'"))
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsActionDispatcher
        thread { bridge.doAction("setTopBar", """{"navigationIcon":"Close","action":"JsiBack"}""") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationIcon.Close, cart.navigationIcon.value)

        thread { bridge.doAction("close", "{}") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cart.isFinishing)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
