/*
 * Registers DesignCloudPlatformEvents for a bare ComponentActivity on a PlatformEventCenter. It
 * waits until the shoppingCartHandler channel has its listeners, then dispatches an add-to-cart
 * event. It polls the shadow activity for the next started activity and checks that the payload's
 * string id reached it as the int extra salePageId.
 */
package com.quasatra.app.morpheus

import android.os.Looper
import androidx.activity.ComponentActivity
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.torlanix.DesignCloudPlatformEvents
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A design-cloud add-to-cart reaches the app, which opens the sale page with its add-to-cart. */
@RunWith(RobolectricTestRunner::class)
class AddToCartEventTest {
    @Test
    fun addToCartOpensTheSalePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val center = PlatformEventCenter(AppGlobal("app-cart", "shop.example"))
        DesignCloudPlatformEvents(activity).register(center)
        val subscribed = System.currentTimeMillis() + 10_000
        // Listeners are added asynchronously, so the test waits for two on the channel. After 10 s
        // it dispatches anyway, and the wait for the started activity then fails the test.
        while ((EventEmitter.channelListener["shoppingCartHandler"]?.size() ?: 0) < 2 && System.currentTimeMillis() < subscribed) Thread.sleep(20)
        center.dispatchDCEvent(
            "shoppingCartHandler",
            EventPayload("ADD_TO_CART_TO_MAIN_APP", mapOf("\$dp" to buildJsonObject { put("id", "1234") }))
        )
        var started: android.content.Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeps only when no activity has started yet. The elvis then yields null and the
            // loop goes round again.
            started = shadowOf(activity).nextStartedActivity ?: null.also { Thread.sleep(20) }
        }
        // The id is sent as the string "1234" and must arrive as the int 1234.
        assertEquals(1234, started!!.extras!!.getInt("salePageId"))
    }
}
