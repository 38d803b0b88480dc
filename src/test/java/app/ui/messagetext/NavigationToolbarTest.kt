/*
 * Renders navigationToolbar inside a ComposeView on a Robolectric ComponentActivity, then reads
 * the unmerged semantics tree to check the two texts, the avatar's description and the back
 * action. The main looper is idled after setContentView so composition runs before the root is
 * measured, and it is idled again after the click and after teardown so queued work drains.
 */
package app.ui.messagetext

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The conversation's Compose toolbar: back button, the shop's avatar (Coil), title and subtitle. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class NavigationToolbarTest {

    @Test
    fun toolbarShowsTitleSubtitleAndAvatarAndGoesBack() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Counts calls to onBackButtonClicked; the single click below must take it from 0 to
        // exactly 1.
        var backs = 0
        val view = ComposeView(controller.get()).apply {
            setContent {
                navigationToolbar(
                    title = "Shop", titleColor = Color.Black, backgroundColor = Color.White,
                    onBackButtonClicked = { backs++ }, subtitle = "Replies within a day",
                    avatarUrl = "http://127.0.0.1:9/avatars/shop.png",
                )
            }
        }
        controller.get().setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is cast to RootForTest to reach its semantics owner, and
        // measureAndLayoutForTest lays it out so the semantics tree is current before it is read.
        val root = (view.getChildAt(0) as RootForTest)
        root.measureAndLayoutForTest()

        val nodes = mutableListOf<SemanticsNode>()
        // Depth-first, parent before children, so the collected texts keep tree order: title
        // first, then subtitle.
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach { walk(it) } }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") }
        val descriptions = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("") }
        // An exact list: any further text node anywhere in the toolbar would fail this equality.
        assertEquals(listOf("Shop", "Replies within a day"), texts)
        assertEquals(true, "Logo" in descriptions)

        // The first node in walk order that has an OnClick action is taken as the back button, so
        // a clickable placed earlier in the tree would be picked instead.
        val back = nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the semantics action directly, with no touch event, and the callback runs at
        // once.
        back.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, backs)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
