/*
 * Wraps _passcodeEntry(index, state) in a LazyGridItemScope content lambda so it can be used as a
 * grid cell.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

fun KeyboardItemContent(
    index: Int,
    state: PasscodeEntryState
): @Composable LazyGridItemScope.() -> Unit = {
    _passcodeEntry(index, state)
}
