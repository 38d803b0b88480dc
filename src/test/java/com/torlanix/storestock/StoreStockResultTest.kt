/*
 * Opens the store-stock query result screen through its router key and replays the intent the
 * route started into ContentFragmentHolderActivity. It then polls the fragment's Compose text
 * until the server's stores appear, and checks the stores together with their stock states. texts
 * finds the fragment's ComposeView and walks its unmerged semantics tree, so each text node is
 * read on its own.
 */
package com.torlanix.storestock

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** The store-stock result route lists the server's stores with their stock state. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class StoreStockResultTest {
    /**
     * JUnit builds a new instance for each test, so reset() runs on the server before every test.
     */
    private val server = StubServer.start().apply { reset() }

    private fun texts(view: View): List<String> {
        // The view is either the ComposeView itself or a group whose first ComposeView child is
        // used; first throws if the group has none.
        val compose = if (view is ComposeView) view else (view as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.first { it is ComposeView } } as ComposeView
        val root = compose.getChildAt(0) as RootForTest
        // Measure and layout bring the semantics tree up to date with the latest composition
        // before it is read.
        root.measureAndLayoutForTest()
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // A Text property holds a list of strings, which is joined here into a single entry
            // per node.
            node.config.getOrNull(SemanticsProperties.Text)?.let { found.add(it.joinToString("")) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    @Test
    fun theStoreStockRouteListsTheStoresStock() {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(NyRouter.build("com.torlanix.base.router.args.StoreStockQueryResultFragment").navigate(start, null))
        // The router only started an intent; building ContentFragmentHolderActivity from that
        // intent is what shows the route's fragment.
        val controller = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.fragments.single() as StoreStockQueryResultFragment
        val end = System.currentTimeMillis() + 10000
        while (!texts(fragment.requireView()).contains("Taichung Store") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // idleFor moves the looper's clock forward by 50 ms so that time-based Compose work
            // gets to run; on timeout the loop just ends, and the assertion below reports what was
            // shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val shown = texts(fragment.requireView())
        assertTrue("shown: $shown", shown.containsAll(listOf("Stock as of this morning", "Taipei Main Store", "In stock", "Taichung Store", "Few left")))
        // The screen is destroyed with no frame pending, so later Compose tests keep theirs.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
