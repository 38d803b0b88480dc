/*
 * Composable wrapper that renders WalletComposables.LabelButton with the given label and click
 * handler.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.WalletComposables

@Composable
fun WalletComposableLambda(label: String, onClick: () -> Unit){
    WalletComposables.LabelButton(label, onClick)
}
