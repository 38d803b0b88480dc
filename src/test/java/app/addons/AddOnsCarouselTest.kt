/*
 * Routes to ProductPageActivity for sale page 1001 through NyRouter, waits for the add-ons
 * ComposeView to appear, then finds the single clickable node in its semantics tree and invokes
 * its click action directly. The result must be an AddOnsExtraPurchaseListWebActivity intent
 * carrying the sale page id. The page's loading is asynchronous, so the view lookup is polled
 * while the main looper is idled.
 */
package app.addons

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.product.ProductPageActivity
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The product page's add-ons carousel: its "more" tile opens the sale page's add-ons list. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AddOnsCarouselTest {

    @Test
    fun moreOpensTheAddOnsList() {
        StubServer.start().reset()
        shadowOf(Looper.getMainLooper()).idle()
        // A plain AppCompatActivity only serves as the context the router starts from; the intent
        // it starts is then replayed into a real ProductPageActivity.
        val start = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The route is addressed by its string key, and navigate returning false would fail the
        // test here. salePageId goes into the Bundle as an Int.
        assertTrue(NyRouter.build(Bundle().apply { putInt("salePageId", 1001) }, "com.torlanix.base.router.args.ProductPageActivity").navigate(start, null))
        val controller = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val page = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        // The add-ons view exists only after the page has loaded its data, so the loop idles every
        // 20 ms and fails after 10 seconds.
        while (page.findViewById<ComposeView>(R.id.product_page_add_ons) == null) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is cast to RootForTest, which gives layout and semantics
        // access without a Compose test rule; measureAndLayoutForTest brings the semantics tree up
        // to date before it is searched.
        val root = page.requireViewById<ComposeView>(R.id.product_page_add_ons).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // The cards are Android views; the one clickable Compose node is the "more" tile.
        fun clickables(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickables(it) }
        // single() throws on zero or on several clickable nodes, so adding any other clickable
        // Compose element to the carousel breaks this lookup.
        clickables(root.semanticsOwner.unmergedRootSemanticsNode).single().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(page).nextStartedActivity
        assertEquals(AddOnsExtraPurchaseListWebActivity::class.java.name, next.component!!.className)
        // The id went in as the Int 1001 and must come out as the String extra "1001".
        assertEquals("1001", next.getStringExtra("salePageId"))
        // Tearing the page down and idling again lets its destroy work run inside this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
