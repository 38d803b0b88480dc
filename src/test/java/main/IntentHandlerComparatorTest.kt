/*
 * Wraps launch actions of known priority in conditional handlers and checks that the handler
 * chosen is the highest-priority one whose condition holds. It must win over a lower-priority one,
 * a higher-priority one that doesn't apply, and DefaultIntentHandler.
 */
package main

import android.content.Intent
import app.activity.handlers.IntentHandler
import com.torlanix.utils.DefaultIntentHandler
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentHandlerComparatorTest {
    /**
     * A launch action that always returns true, so only its priority and its identity matter.
     */
    private class Action(priority: Int) : LaunchAction(priority) {
        override fun invoke() = true
    }

    private val intent = Intent(Intent.ACTION_MAIN)

    /** As MainActivity chooses: sorted by IntentHandlerComparator, the first whose condition holds. */
    private fun choose(vararg handlers: IntentHandler) =
        handlers.toMutableList().apply { sortWith(IntentHandlerComparator()) }.firstOrNull { it.canHandle(intent) }

    @Test
    fun theHighestPriorityHandlerThatAppliesIsChosen() {
        val scheme = Action(20)
        val push = Action(40)
        val dynamicLink = Action(50)
        // The priority-50 action is skipped because its condition is false, which leaves 40 ahead
        // of 20 and the default handler. handle returns the wrapped action, which is checked by
        // identity.
        val chosen = choose(
            ConditionalIntentHandler(false to dynamicLink),
            ConditionalIntentHandler(true to scheme),
            DefaultIntentHandler(),
            ConditionalIntentHandler(true to push)
        )
        assertSame(push, chosen!!.handle(intent))
    }
}
