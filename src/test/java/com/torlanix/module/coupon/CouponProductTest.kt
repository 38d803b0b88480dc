/*
 * Runs the coupon flow end to end under Robolectric, building each screen from the intent that the
 * previous screen recorded as started. A plain activity starts the coupon centre route. The test
 * taps a ticket in the list, then the detail's Products button, and checks the product page's
 * titles, categories and coupon text. It finishes by reading the StubServer data to see the coupon
 * collected for the member. setUp must run first, because the guid it stores is the key that the
 * last assertion looks up under members.
 */
package com.torlanix.module.coupon

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.activity.handlers.AppGlobals
import app.coupon.CouponDetailView
import app.login.LoginStatus
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.product.CouponProductLayout
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon.CouponListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.routes.couponMainActivityV2Route
import stubs.server.StubServer

/** A coupon's products, opened from its detail in the coupon centre, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CouponProductTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // commit() writes at once, so the guid and token are in place before any activity reads
        // the preferences.
        server = StubServer.start()
        AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).edit()
            .putString("com.torlanix.app.guid", "guid-amy").putString(LoginStatus.ACCESS_TOKEN, "token").commit()
    }

    /**
     * Makes up to 300 rounds of running queued main-looper work, trying find and sleeping 20 ms.
     * It returns the first non-null result, or fails with an AssertionError naming what after
     * about six seconds of sleep.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    @Test
    fun aCouponsProductsOpenFromItsDetail() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        couponMainActivityV2Route(CouponMainActivityV2Arg(CouponListType.CouponList)).navigate(from, null)
        // nextStartedActivity takes the intent that the route recorded on the plain activity, so
        // the centre is built with the route's arguments.
        val centre = Robolectric.buildActivity(CouponMainActivityV2::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Fails unless exactly one CouponMainFragment exists; its container's first child is taken
        // to be the list.
        val list = centre.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().container.getChildAt(0) as CouponListView
        waitFor("ticket") {
            // A ticket is a LinearLayout whose first child is its title; the result is null until
            // the list has loaded, which keeps waitFor polling.
            list.children().filterIsInstance<LinearLayout>().firstOrNull { (it.getChildAt(0) as TextView).text == "NT$100 off orders over NT$1000" }
        }.performClick()
        val detailPage = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        val detail = detailPage.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as CouponDetailView
        waitFor("products button") {
            detail.contentView.children().filterIsInstance<Button>().firstOrNull { it.text == "Products" }
        }.performClick()

        val page = Robolectric.buildActivity(CouponProductActivity::class.java, shadowOf(detailPage).nextStartedActivity).setup().get()
        val products = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as CouponProductLayout
        val titles = waitFor("products") {
            // takeIf turns an empty list into null, so waitFor keeps polling until rows appear
            // instead of returning the empty list at once.
            products.productsView.children().map { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Linen Shirt", "Linen Shirt (Blue)"), titles)
        assertEquals(listOf("Shirts (2)", "Bags (1)"), products.categoriesView.children().map { (it as Button).text.toString() })
        assertEquals("NT$100 off orders over NT$1000", products.couponView.text.toString())
        // Opening the products collected the coupon for the member.
        assertTrue(server.data.getAsJsonObject("coupons").getAsJsonObject("members")
            .getAsJsonObject("guid-amy").getAsJsonArray("collected").contains(com.google.gson.JsonPrimitive(101)))
    }
}
