/*
 * Wraps a stored-value card section in a callable composable that holds the card state and its
 * three callbacks, and passes them on unchanged when invoked.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.StoredValueCardsSection

class CardSelectionContent(
    private val state: StoredValueCardsData,
    private val onIndexSelected: (Int) -> Unit,
    private val onCardSelected: (FormOption) -> Unit,
    private val onCodeChanged: (String) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match the section's parameters.
        StoredValueCardsSection(
            state,
            onIndexSelected,
            onCardSelected,
            onCodeChanged,
            modifier
        )
    }
}
