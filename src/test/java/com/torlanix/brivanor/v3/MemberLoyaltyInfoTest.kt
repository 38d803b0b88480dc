/*
 * Checks the member zone's Compose loyalty block against the stub server's data for the first
 * member of shop 2. The test logs that member in through the real login service, routes to the
 * member zone and polls the ComposeView's texts until the stamp points label appears. It then
 * compares the label and value pairs with the member's card data and invokes the first clickable
 * node, which must start the loyalty point page. The main looper is idled around the activity's
 * teardown.
 */
package com.torlanix.brivanor.v3

import compose.nodes
import compose.texts
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.login.LoginStatus
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.module.login.MemberLoginService
import com.torlanix.module.login.PhoneLoginRequest
import com.torlanix.nineyirouter.NyRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.server.StubServer

/** The member zone's loyalty info rows show the server's points, and the points row opens the loyalty point page. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MemberLoyaltyInfoTest {
    @Test
    fun theLoyaltyInfoShowsTheServersPointsAndOpensTheLoyaltyPointPage() {
        // The member's phone, password and card values all come from the stub server's data, so
        // the test and the server cannot disagree on them.
        val member = StubServer.start().data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject("2")
            .getAsJsonArray("members")[0].asJsonObject
        // login is a suspend call, so runBlocking waits for it; the returned access token is
        // required (!!) and handed to LoginStatus so that later requests are made as this member.
        LoginStatus.signIn(runBlocking {
            MemberLoginService.create().login(2, PhoneLoginRequest("886", member.get("phone").asString, member.get("password").asString))
        }.accessToken!!)
        // The route is turned straight into an intent against the application context, so no
        // launching activity is needed.
        val intent = NyRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").toIntent(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup()
        val info = controller.get().findViewById<ComposeView>(R.id.member_zone_loyalty_info)!!
        // The loop stops once "Stamp points" is shown, which the test takes as the point when the
        // server's answer has been drawn; idleFor moves the main looper's clock 50 ms each pass so
        // the composition can advance.
        val end = System.currentTimeMillis() + 10000
        while (!texts(info).contains("Stamp points")) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val card = member.getAsJsonObject("card")
        // The texts alternate label and value; the stamp points value is expected to be the empty
        // string.
        assertEquals(
            listOf("Points", card.get("points").asString, "Points expiring soon", card.get("expiringPoints").asString, "Stamp points", ""),
            texts(info)
        )

        // With no Compose test rule, the click is made by invoking the OnClick semantics action of
        // the first clickable node, which the test expects to be the points row.
        nodes(info).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(MemberLoyaltyPointActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
