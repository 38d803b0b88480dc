/*
 * Drives the coupon centre screens against StubServer. openCentre follows
 * couponMainActivityV2Route from a plain activity and builds the started CouponMainActivityV2, and
 * list takes the tab's CouponListView out of the fragment's container. names and button poll that
 * list until tickets appear. Tests sign a member in by writing preferences directly, edit the
 * server's JSON data before opening a screen, and read it back to see a collect land. A ticket is
 * a LinearLayout whose first child is the coupon's name, third its action button and fourth its
 * date text.
 */
package com.torlanix.module.coupon

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.activity.handlers.AppGlobals
import app.login.LoginStatus
import app.wallet.WalletSdkController
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon.CouponListType
import com.google.gson.JsonParser
import java.text.DateFormat
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Date
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import router.routes.couponMainActivityV2Route
import stubs.server.StubServer

/** The coupon centre and the collected list, from their routes, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CouponCentreTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    /**
     * Writes the member's guid and access token straight into the app preferences instead of
     * logging in. commit writes synchronously, so the screen built next reads them.
     */
    private fun signIn(guid: String) {
        AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).edit()
            .putString("com.torlanix.app.guid", guid).putString(LoginStatus.ACCESS_TOKEN, "token").commit()
    }

    /**
     * Set by openCentre and read by tearDown. JUnit makes a new instance for every test, so it
     * stays null in tests that never open the centre.
     */
    private var centreController: ActivityController<CouponMainActivityV2>? = null

    /** Destroys the centre (it holds a Compose view), with no frame left pending either side. */
    @After
    fun tearDown() {
        centreController?.let {
            shadowOf(Looper.getMainLooper()).idle()
            it.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the coupon centre's route from a screen and starts the screen it asks for. */
    private fun openCentre(arg: CouponMainActivityV2Arg): CouponMainFragment {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        couponMainActivityV2Route(arg).navigate(from, null)
        // nextStartedActivity pops the intent the route started, and the centre is then built from
        // it by hand.
        val intent = shadowOf(from).nextStartedActivity
        val controller = Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup()
        centreController = controller
        return controller.get().supportFragmentManager.fragments.filterIsInstance<CouponMainFragment>().single()
    }

    /** The tab's list, once its route has opened it in the list container. */
    private fun CouponMainFragment.list(): CouponListView {
        // Idling first runs the pending work that puts the list into the container. The cast fails
        // if anything else is its first child.
        shadowOf(Looper.getMainLooper()).idle()
        return container.getChildAt(0) as CouponListView
    }

    /** Waits for the server's answer and returns the names the list shows. */
    private fun names(list: CouponListView, expectedCount: Int? = null): List<String> {
        // Runs up to 500 passes of idle plus a 20 ms sleep, and counts only LinearLayout children
        // as tickets. With expectedCount set it waits for exactly that many, so after a filter
        // change old tickets are not taken for the new list. An expectedCount of 0 returns an
        // empty list as soon as the list has any child.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val tickets = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<LinearLayout>()
            if (tickets.isNotEmpty() && (expectedCount == null || tickets.size == expectedCount)) {
                return tickets.map { (it.getChildAt(0) as TextView).text.toString() }
            }
            if (list.childCount > 0 && expectedCount == 0) return emptyList()
            Thread.sleep(20)
        }
        throw AssertionError("the list never showed")
    }

    private fun button(list: CouponListView, name: String): Button {
        // names is called only to wait for tickets. single then fails if no ticket or more than
        // one shows name, and a non-LinearLayout child fails the cast.
        names(list)
        val ticket = (0 until list.childCount).map { list.getChildAt(it) as LinearLayout }
            .single { (it.getChildAt(0) as TextView).text == name }
        return ticket.getChildAt(2) as Button
    }

    private fun waitForDialog(): AlertDialog {
        // Polls up to 200 times for the latest platform AlertDialog that Robolectric has seen
        // shown.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowAlertDialog.getLatestAlertDialog()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog")
    }

    @Test
    fun theCouponCentreListsTheServersCoupons() {
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        assertEquals(listOf("NT$100 off orders over NT$1000", "Free shipping", "NT$300 for 500 points"), names(centre.list()))
    }

    @Test
    fun aMembersTabAsksForSignInWhileNoMemberIsSignedIn() {
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        // No guid or token is written in this test, so selecting tab 1 brings up the sign-in
        // dialog.
        centre.mTabLayout.getTabAt(1)!!.select()
        val dialog = waitForDialog()
        assertEquals(centre.getString(R.string.coupon_login_required_my), shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(centre.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(0, centre.mTabLayout.selectedTabPosition)
    }

    @Test
    fun aCollectedCouponMovesToMyCoupons() {
        signIn("guid-amy")
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        button(centre.list(), "Free shipping").performClick()
        // the collect reaches the server before the member's list is asked for
        val collected = server.data.getAsJsonObject("coupons").getAsJsonObject("members").getAsJsonObject("guid-amy").getAsJsonArray("collected")
        // Free shipping is coupon 102, as aTicketOpensItsCouponsDetail shows. The loop idles until
        // 102 appears in the member's collected array, at most 500 passes. It asserts nothing
        // itself, so a collect that never lands shows up as the names assertion failing.
        var tries = 0
        while (collected.none { it.asInt == 102 } && tries++ < 500) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        centre.mTabLayout.getTabAt(1)!!.select()
        assertEquals(listOf("Free shipping"), names(centre.list()))
        // the tabs' lists replace each other: back leaves the centre
        assertEquals(0, centre.requireActivity().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun exchangingWithTooFewPointsShowsTheServersMessage() {
        signIn("guid-amy")
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        // The server data gives this member 120 points, below the 500 this coupon needs.
        button(centre.list(), "NT$300 for 500 points").performClick()
        assertEquals(
            "Not enough points: this coupon needs 500 points, you have 120.",
            shadowOf(waitForDialog()).message.toString(),
        )
    }

    @Test
    fun anExchangeShowsItsResultAndOpensMyCoupons() {
        signIn("guid-amy")
        // Raising the member's points to 600 before the centre opens covers the 500-point
        // exchange.
        StubServer.start().data.getAsJsonObject("coupons").getAsJsonObject("members")
            .getAsJsonObject("guid-amy").addProperty("points", 600)
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        button(centre.list(), "NT$300 for 500 points").performClick()
        // The result dialog is an appcompat AlertDialog, which getLatestAlertDialog's platform
        // type can't return. This loop therefore reads ShadowDialog.getLatestDialog with an as?
        // cast.
        var dialog: androidx.appcompat.app.AlertDialog? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog
            // return@repeat only ends the current pass and skips its sleep. The remaining passes
            // still idle and reread the latest dialog.
            if (dialog != null) return@repeat
            Thread.sleep(20)
        }
        assertEquals("Exchanged. The coupon is in My coupons.", dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CouponListActivity::class.java.name, shadowOf(centre.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTicketOpensItsCouponsDetail() {
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        names(centre.list())
        (centre.list().getChildAt(1) as LinearLayout).performClick()
        val intent = shadowOf(centre.requireActivity()).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(102L, intent.getLongExtra("couponId", 0))
    }

    @Test
    fun theChannelFilterNarrowsTheList() {
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList, channel = CouponChannel.Offline))
        assertEquals(listOf("NT$300 for 500 points"), names(centre.list()))
    }

    /** Taps the filter sheet's node that shows [text]. */
    private fun CouponMainFragment.tapFilter(text: String) {
        // Advancing the clock 500 ms lets Compose draw the sheet. Its root is searched depth first
        // for the first node whose Text entries include text exactly, and that node's OnClick
        // action is invoked directly. The !! fails if no node or action is found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = (filterView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                ?: node.children.firstNotNullOfOrNull(::find)
        find(root)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun theFilterSheetNarrowsTheList() {
        val centre = openCentre(CouponMainActivityV2Arg(CouponListType.CouponList))
        // Waiting for all 3 tickets first, and for exactly 1 after Apply, keeps names from reading
        // a list that has not been redrawn.
        names(centre.list(), 3)
        centre.filterButton.performClick()
        centre.tapFilter("Free shipping")
        centre.tapFilter("Apply")
        assertEquals(listOf("Free shipping"), names(centre.list(), 1))
        centre.tapFilter("Reset")
        assertEquals(3, names(centre.list(), 3).size)
    }

    @Test
    fun theWalletsCouponRedirectOpensTheCollectedList() {
        signIn("guid-amy")
        StubServer.start().data.getAsJsonObject("coupons").getAsJsonObject("members")
            .getAsJsonObject("guid-amy").getAsJsonArray("collected").add(101)
        // WalletSdkController is built around the activity before setup() runs its lifecycle. The
        // same activity, now started, is then the origin of the redirect.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val wallet = WalletSdkController(controller.get())
        val from = controller.setup().get()
        // exitPage=Manage opens CouponListActivity, which lists only coupon 101, the one just
        // added to the member's collected array.
        wallet.launchRedirect(from, "wallet-sdk-result://Coupon?exitPage=Manage")
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(CouponListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(CouponListActivity::class.java, intent).setup().get().listView
        assertEquals(listOf("NT$100 off orders over NT$1000"), names(list))
    }

    @Test
    fun aRelativeCouponTheMemberCollectedShowsTheMembersOwnDatesAndStatus() {
        signIn("guid-amy")
        val data = server.data.getAsJsonObject("coupons")
        // Coupon 104 has a Relative duration of 7 UsingDays. collectedAt, keyed by the coupon id
        // as a string, records when this member collected it.
        data.getAsJsonArray("coupons").add(JsonParser.parseString(
            """{"ECouponId": 104, "Name": "NT$50 for a week", "ECouponTypeDef": "ECoupon", "IsOnline": true, "IsOffline": false, "DiscountPrice": 50,
               "ExchangePoint": 0, "UseDurationType": "Relative", "UsingDays": 7, "EndDateTime": "2027-12-31T23:59:59+08:00", "SalePageIds": []}"""))
        val amy = data.getAsJsonObject("members").getAsJsonObject("guid-amy")
        amy.getAsJsonArray("collected").add(104)
        amy.add("collectedAt", JsonParser.parseString("""{"104": "2024-03-01T10:00:00+08:00"}"""))
        val list = openCentre(CouponMainActivityV2Arg(CouponListType.CollectedCouponList)).list()
        assertEquals(listOf("NT$50 for a week"), names(list))
        val ticket = list.getChildAt(0) as LinearLayout
        // the coupon is good until 2027, but the member's week from collecting it is over
        assertEquals("Expired", (ticket.getChildAt(2) as Button).text.toString())
        // The expected range runs from the collection time to 7 days after it. Both ends use the
        // default MEDIUM date format, so the assertion follows the test's locale.
        val collected = OffsetDateTime.parse("2024-03-01T10:00:00+08:00")
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val dates = listOf(collected, collected.plusDays(7)).map { format.format(Date.from(it.toInstant())) }
        assertEquals("Use ${dates[0]} – ${dates[1]}", (ticket.getChildAt(3) as TextView).text.toString())
    }

    @Test
    fun thePointExchangeListShowsThePointCouponsAndTheMembersPoints() {
        signIn("guid-amy")
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NyRouter.build("com.torlanix.base.router.args.coupon.CouponPointExchangeListActivity").navigate(from, null)
        val page = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertEquals(listOf("NT$300 for 500 points"), names(page.listView))
        // Polls until the points text is non-empty. The remaining passes still run afterwards,
        // doing nothing.
        repeat(200) { if (page.pointsView.text.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("Your points: 120", page.pointsView.text.toString())
    }
}
