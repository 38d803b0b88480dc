/*
 * Checks NyRouter routing under Robolectric. A route is built from a key string, optionally with a
 * Bundle of arguments, and navigate reports whether the target opened. Started activities are read
 * back from the shadow of one FragmentActivity. Sign-in state is set by writing the access token
 * into the app's shared preferences before routing. The tests cover an activity route, an unknown
 * key, a fragment route shown inside a holder activity, a route that needs a signed-in member, and
 * a web-page action that goes through the same route table.
 */
package router.routes

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.web.MyTradesOrderDetailFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import webaction.OpenOrderListHandler

@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * commit writes synchronously, so the token is stored before the next route is checked;
     * putString with null removes the key, which serves as the signed-out case.
     */
    private fun signIn(token: String?) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app", 0).edit()
            .putString(LoginStatus.ACCESS_TOKEN, token).commit()
    }

    @Test
    fun aRouteByKeyOpensItsActivityWithItsArgs() {
        val args = Bundle().apply { putString("source", "home") }
        // navigate returns true once the target is started, and the Bundle's entries are expected
        // as extras on the started intent.
        assertTrue(NyRouter.build(args, "com.torlanix.base.router.args.HotSaleRankingActivity").navigate(activity, null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HotSaleRankingActivity::class.java.name, started.component!!.className)
        assertEquals("home", started.getStringExtra("source"))
    }

    @Test
    fun anUnknownKeyOpensNothing() {
        assertFalse(NyRouter.build("com.torlanix.base.router.args.NoSuchPage").navigate(activity, null))
        // An unknown key gives false and starts nothing, rather than throwing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFragmentRouteOpensInItsHolderWithItsArgs() {
        signIn("token")
        NyRouter.build(Bundle().apply { putString("tab", "Shipping") }, "com.torlanix.base.router.args.MyTradesOrder")
            .navigate(activity, null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, started.component!!.className)
        // The holder is built from the intent the router started, so the fragment and its
        // arguments can only come from that intent.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        // Idling the main looper runs pending work, so the holder's fragment is attached before
        // the fragment manager is read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = holder.supportFragmentManager.fragments.single()
        assertTrue(fragment is MyTradesOrderDetailFragment)
        assertEquals("Shipping", fragment.requireArguments().getString("tab"))
    }

    @Test
    fun aMemberRouteAsksForSignInFirst() {
        signIn(null)
        val route = NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity")
        // While signed out, navigate returns false and starts the login screen in place of the
        // settings activity.
        assertFalse(route.navigate(activity, null))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        val loginScreen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        assertEquals("Sign in", loginScreen.title)

        signIn("token")
        // Once a token is stored, the same key opens the target directly.
        assertTrue(NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(activity, null))
        assertEquals(BrivaNorSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWebPagesOpenOrderListActionOpensTheOrderListThroughTheTable() {
        // The handler gets null for its two middle arguments and an empty string. It starts a web
        // content activity whose targetName is the order-list route key, then finishes the calling
        // activity.
        OpenOrderListHandler().handle(activity, null, null, "")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component!!.className)
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", started.getStringExtra("targetName"))
        assertTrue(activity.isFinishing)
    }
}
