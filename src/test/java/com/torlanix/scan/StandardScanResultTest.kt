/*
 * Follows the standard scan-result route with a default ScanResultData and checks that
 * StandardScanResultActivity starts and composes the single text "Scan result". The route's
 * bundler carries the args into the started intent, which is then built into the activity. Its
 * ComposeView is measured and laid out, and its unmerged semantics tree is walked for text. The
 * activity is torn down with idles on both sides so its composition ends within the test.
 */
package com.torlanix.scan

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.routes.StandardScanResultActivityBundler

/** The standard scan-result route carries its result to the first commit's activity, which shows ScanResultScreen. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class StandardScanResultTest {
    @Test
    fun theStandardScanResultRouteShowsTheScanResultScreen() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // navigate returns true once the route resolves, and it records the start on home's
        // shadow.
        assertTrue(NyRouter.build("com.torlanix.base.router.args.StandardScanResultActivity")
            .withInfo(StandardScanResultActivityBundler(StandardScanResultActivityArgs(ScanResultData())))
            .navigate(home, null))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(StandardScanResultActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(StandardScanResultActivity::class.java, intent).setup()
        // Idling lets the first composition run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val content = controller.get().requireViewById<ViewGroup>(android.R.id.content)
        val compose = content.getChildAt(0) as ComposeView
        val root = compose.getChildAt(0) as RootForTest
        // Measuring and laying out first makes the semantics tree reflect that composition.
        root.measureAndLayoutForTest()
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { found.add(it.joinToString("")) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // Comparing to a one-item list also requires that no other text node exists.
        assertEquals(listOf("Scan result"), found)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
