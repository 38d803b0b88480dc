/*
 * Opens a coupon's detail the way a member would. openDetail follows the centre route, waits for
 * the named ticket in the centre's CouponListView, taps it and builds CouponDetailActivity from
 * the started intent. setUp signs guid-amy in through the app preferences before each test, and
 * tests edit that member's collected and exchanged arrays in StubServer's data before opening the
 * detail. The detail's content arrives asynchronously, so every step polls through waitFor.
 */
package com.torlanix.module.coupon

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.activity.handlers.AppGlobals
import app.coupon.CouponDetailView
import app.coupon.RefundObserver
import app.login.LoginStatus
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon.CouponListType
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.routes.couponMainActivityV2Route
import stubs.server.StubServer

/** A coupon's detail, opened from its ticket in the coupon centre, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    @Before
    fun setUp() {
        StubServer.start()
        AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).edit()
            .putString("com.torlanix.app.guid", "guid-amy").putString(LoginStatus.ACCESS_TOKEN, "token").commit()
    }

    /**
     * Polls find up to 300 times, idling the main looper and sleeping 20 ms between tries, and
     * returns its first non-null result. what only names the failure.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** The coupon centre's list, its ticket of [name] tapped, and the detail screen that opens. */
    private fun openDetail(name: String): CouponDetailView {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        couponMainActivityV2Route(CouponMainActivityV2Arg(CouponListType.CouponList)).navigate(from, null)
        val centre = Robolectric.buildActivity(CouponMainActivityV2::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = centre.supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single().container.getChildAt(0) as CouponListView
        val ticket = waitFor("ticket") {
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<LinearLayout>()
                .firstOrNull { (it.getChildAt(0) as TextView).text == name }
        }
        ticket.performClick()
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        // The detail screen's root content view is the CouponDetailView itself.
        return detail.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as CouponDetailView
    }

    /**
     * Waits until the content view is visible and holds a Button, then returns the first one.
     */
    private fun CouponDetailView.button(): Button = waitFor("detail") {
        contentView.takeIf { it.visibility == View.VISIBLE }?.let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<Button>().firstOrNull()
        }
    }

    @Test
    fun aCouponIsCollectedFromItsDetail() {
        val detail = openDetail("Free shipping")
        val collect = detail.button()
        assertEquals("Free shipping", (detail.contentView.getChildAt(0) as TextView).text)
        collect.performClick()
        val dialog = waitFor("dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals("The coupon is yours.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // takeIf yields null while the button still reads "Collect", so polling goes on until the
        // reloaded detail shows the new state. Each pass also waits through button().
        assertEquals("Collected", waitFor("reload") { detail.button().text.toString().takeIf { it != "Collect" } })
    }

    @Test
    fun aHeldInStoreCouponShowsItsCodeForTheStore() {
        // With coupon 103 in the member's collected array, the detail shows a "Use in store"
        // button.
        StubServer.start().data.getAsJsonObject("coupons").getAsJsonObject("members")
            .getAsJsonObject("guid-amy").getAsJsonArray("collected").add(103)
        val detail = openDetail("NT$300 for 500 points")
        detail.button()
        val use = (0 until detail.contentView.childCount).map { detail.contentView.getChildAt(it) }
            .filterIsInstance<Button>().single { it.text == "Use in store" }
        use.performClick()
        val intent = shadowOf(detail.context as Activity).nextStartedActivity
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, intent).setup().get()
        val content = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val texts = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        // The offline use screen shows the coupon's name, then its code, as TextView children of
        // its content root.
        assertEquals(listOf("NT$300 for 500 points", "PX103-0001"), texts)
    }

    @Test
    fun anExchangedCouponIsRefunded() {
        val amy = StubServer.start().data.getAsJsonObject("coupons").getAsJsonObject("members").getAsJsonObject("guid-amy")
        amy.getAsJsonArray("collected").add(103)
        // The exchange record ties 500 points to coupon 103. Refunding adds them to the member's
        // 120, giving 620.
        amy.getAsJsonArray("exchanged").add(com.google.gson.JsonParser.parseString("""{"ExchangedCouponId":9001,"ECouponId":103,"Points":500}"""))
        var outcome: String? = null
        // The hook is global, so it wraps only RefundObserver subscribers and passes every other
        // observer through unchanged. Each wrapped call records the outcome before it is
        // forwarded.
        RxJavaPlugins.setOnCompletableSubscribe { _, observer ->
            if (observer !is RefundObserver) observer else object : CompletableObserver {
                override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)
                override fun onComplete() { outcome = "refunded"; observer.onComplete() }
                override fun onError(e: Throwable) { outcome = e.toString(); observer.onError(e) }
            }
        }
        try {
            val detail = openDetail("NT$300 for 500 points")
            detail.button()
            (0 until detail.contentView.childCount).map { detail.contentView.getChildAt(it) }
                .filterIsInstance<Button>().single { it.text == "Refund the points" }.performClick()
            // outcome holds "refunded" on completion or the error's text, so a failed refund shows
            // its reason in the assertion.
            assertEquals("refunded", waitFor("refund") { outcome })
            assertEquals(620, amy.get("points").asInt)
        } finally {
            // Clearing the hook in finally keeps it from wrapping subscriptions in later tests.
            RxJavaPlugins.setOnCompletableSubscribe(null)
        }
    }
}
