/*
 * Opens the product page from the home fragment against the stub server and checks the title,
 * price and first shipping type it shows. ShopMainFragmentV2 is hosted in a bare AppCompatActivity
 * given a content_frame container, and waitFor polls until its adapter has items. A click on item
 * 12 records a start intent, which is built into ProductPageActivity; the page's fields are polled
 * in the same way. The page is torn down at the end so its composition does not outlive the test.
 */
package com.torlanix.product

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The deadline only ends the loop and never fails it. After a timeout, the assertions that
        // follow report what is missing.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun homeSalePageTapOpensTheProductPageWithTheServersTitleAndPrice() {
        StubServer.start()
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        home.setTheme(R.style.AppTheme)
        // The container gets the content_frame id so the fragment transaction below can target it.
        home.setContentView(FrameLayout(home).apply { id = R.id.content_frame })
        val fragment = ShopMainFragmentV2()
        home.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss()
        waitFor { !fragment.adapter.items.isNullOrEmpty() }
        fragment.adapter.onItemClick(fragment.adapter.items[12])

        val controller = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val page = controller.get()
        // The title view and the shipping types are awaited together, because either one may
        // arrive last.
        waitFor { page.findViewById<TextView>(R.id.product_page_title) != null && page.shippingTypes.isNotEmpty() }
        assertEquals("Cotton socks", page.requireViewById<TextView>(R.id.product_page_title).text.toString())
        // The price text must match exactly, including currency sign and decimal.
        assertEquals("$99.5", page.requireViewById<TextView>(R.id.product_page_price).text.toString())
        assertEquals("Store pick-up", page.shippingTypes[0].displayString)
        // The page composes its add-ons: destroy it, or later Compose tests in this JVM stall
        shadowOf(Looper.getMainLooper()).idle()
        // The full pause, stop and destroy sequence, with idles around it, ends the page's
        // composition within this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
