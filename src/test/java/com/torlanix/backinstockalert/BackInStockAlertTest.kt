/*
 * Drives the back-in-stock flow end to end against the stub server. The test routes to the product
 * page for sale page 1001 from a plain activity, waits for the SKU rows and taps the sold-out
 * "White / L" row. That opens the alert dialog, where an empty submit must show the e-mail error
 * and a filled one must store a subscription. The test then reads the stub server's data to check
 * that the subscription holds the SKU and the address.
 */
package com.torlanix.backinstockalert

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A sold-out SKU's tap on the product page asks for an e-mail to be told when it is back in stock. */
@RunWith(RobolectricTestRunner::class)
class BackInStockAlertTest {
    /**
     * JUnit builds a new instance for each test method, so the stub server is started and reset
     * before every test, and the subscription count checked below starts from the stub's initial
     * data.
     */
    private val server = StubServer.start().apply { reset() }

    /**
     * Polls for up to 10 s: each pass runs what is queued on the main looper, so posted server
     * results reach the views, then sleeps 20 ms; the assertion fails the test once the deadline
     * passes.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEmptyBackInStockEmailShowsTheError() {
        val start = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // navigate returns true only when the route name resolves; the intent it starts is then
        // replayed below to build the product page itself.
        assertTrue(NyRouter.build(Bundle().apply { putInt("salePageId", 1001) }, "com.torlanix.base.router.args.ProductPageActivity").navigate(start, null))
        val controller = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val page = controller.get()
        // findViewById is polled rather than requireViewById, because the SKU container only
        // exists once the page's data has come back.
        waitFor { page.findViewById<View>(R.id.product_page_skus) != null }
        val skus = page.requireViewById<LinearLayout>(R.id.product_page_skus)
        (0 until skus.childCount).map { skus.getChildAt(it) as TextView }.single { it.text.startsWith("White / L") }.performClick()

        // A guest has no notify e-mail, so the dialog asks for one.
        waitFor { page.supportFragmentManager.findFragmentByTag("BackInStockAlertDialog")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("BackInStockAlertDialog") as BackInStockAlertDialogFragment
        // The first submit goes out with the e-mail field still empty, which must only show the
        // error and send nothing.
        dialog.submitButton.performClick()
        val error = dialog.root.requireViewById<TextView>(R.id.back_in_stock_alert_dialog_email_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter your e-mail.", error.text.toString())

        dialog.emailField.setText("guest@example.com")
        dialog.submitButton.performClick()
        // Waits until the stub server has stored exactly one subscription, the one sent by the
        // second submit.
        waitFor { server.data.getAsJsonObject("salepage").getAsJsonObject("backInStock").getAsJsonArray("subscriptions").size() == 1 }
        val subscription = server.data.getAsJsonObject("salepage").getAsJsonObject("backInStock").getAsJsonArray("subscriptions")[0].asJsonObject
        // 5002 is the SKU id the stub data gives the tapped "White / L" row.
        assertEquals(5002, subscription.get("skuId").asInt)
        assertEquals("guest@example.com", subscription.get("email").asString)
        // The page composes its add-ons: idle around the destroy, or later Compose tests in this JVM stall
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
