/*
 * Opens ContentFragmentHolderActivity with InviteCodeFragment's class name and no stored login,
 * and expects the holder to hand off to LoginMainActivity rather than show the page. The started
 * intent must carry the page's route as a RouteMeta under LoginInterceptor.NEXT_ROUTE, and its
 * path must equal InviteCodeFragmentRoute.key. The holder must also be finishing and hold no
 * fragments.
 */
package app.activity.handlers

import android.content.Intent
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.RouteMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.routes.InviteCodeFragmentRoute

@RunWith(RobolectricTestRunner::class)
class FragmentRouteLambdaTest {
    /** A member page opened in the fragment holder by class name, with no member signed in. */
    @Test
    fun aMemberPageInTheHolderOpensSignInAndClosesTheHolder() {
        val intent = Intent(AppGlobals.context, ContentFragmentHolderActivity::class.java)
            .putExtra("targetName", InviteCodeFragment::class.java.name)
        // Only create() is run, not the full setup, so the sign-in redirect and the finish must
        // already happen during onCreate.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).create().get()
        val next = shadowOf(holder).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, next.component?.className)
        // The single-argument getParcelableExtra is deprecated on newer Android API levels; the
        // suppression covers only this call.
        @Suppress("DEPRECATION")
        assertEquals(InviteCodeFragmentRoute.key, next.getParcelableExtra<RouteMeta>(LoginInterceptor.NEXT_ROUTE)!!.path)
        assertTrue(holder.isFinishing)
        // Zero fragments shows the member page was never attached to the holder.
        assertEquals(0, holder.supportFragmentManager.fragments.size)
    }
}
