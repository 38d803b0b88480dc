package compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/* The Compose screen tests' reading of a view's composition. */

/** Every node of [view]'s semantics tree (the merged one when [merged]), none while it has composed nothing. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun nodes(view: ComposeView, merged: Boolean = false): List<SemanticsNode> {
    val root = view.getChildAt(0) as? RootForTest ?: return emptyList()
    root.measureAndLayoutForTest()
    val found = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        found.add(node)
        node.children.forEach { walk(it) }
    }
    walk(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
    return found
}

/** The texts [view] shows, each on its own. */
internal fun texts(view: ComposeView, merged: Boolean = false): List<String> =
    nodes(view, merged).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
