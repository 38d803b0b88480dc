package com.garravio.sdk.wallet

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/* The wallet tests' shared waits and their reading of a page's composition. */

/** Idles the main looper until [read] answers, for up to about 4 s. */
internal fun <T> await(read: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no answer")
}

/** Runs the main looper's clock [seconds] seconds on, a second at a time, so the server's answers arrive between them. */
internal fun idleFor(seconds: Long) = repeat(seconds.toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Every node of [view]'s unmerged semantics tree, none while it has composed nothing. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun nodes(view: ComposeView): List<SemanticsNode> {
    val root = view.getChildAt(0) as? RootForTest ?: return emptyList()
    root.measureAndLayoutForTest()
    val found = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        found.add(node)
        node.children.forEach { walk(it) }
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return found
}

/** The texts [view] shows, one per node. */
internal fun texts(view: ComposeView): List<String> =
    nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") }
