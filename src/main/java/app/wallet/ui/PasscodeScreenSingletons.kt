/*
 * Keeps the grid spacer lambda in an object so the passcode grid reuses one instance instead of
 * creating a new lambda each time.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PasscodeScreenSingletons {

    // Fixed-height spacer item for the passcode grid.
    val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }
}
