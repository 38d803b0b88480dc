/*
 * A function object that composes IndexedView with stored arguments. It uses its own stored flags
 * and ignores the changed value passed to invoke.
 */
package app.ui.indicator

import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class IndicatorBubbleContent(
    private val modifier: Modifier,
    private val hint: String,
    private val visible: State<Boolean>,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // The lowest bit is set on the stored flags before they go through updateChangedFlags.
        IndexedView(
            modifier,
            hint,
            visible,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
