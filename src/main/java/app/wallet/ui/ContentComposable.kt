/*
 * Composable entry that renders the wallet screen from the given state and adds nothing else.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.WalletScreen

@Composable
internal fun ContentComposable(state: WalletScreenState) {
    WalletScreen(
        screenState = state,
    )
}
