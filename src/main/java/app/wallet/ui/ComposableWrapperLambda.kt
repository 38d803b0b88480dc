/*
 * The suppression gives access to Compose's internal updateChangedFlags. When invoked with a
 * composer, the class replays WalletComposables.WalletItem with its stored content, enabled flag,
 * click handler and changed bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garravio.sdk.wallet.WalletComposables

// Restart lambda that recomposes the wallet item with the captured arguments.
class ComposableWrapperLambda(
    val content: ButtonContent,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit of the stored changed flags is set before updateChangedFlags rebuilds
        // them.
        WalletComposables.WalletItem(
            content = content,
            enabled = enabled,
            onClick = onClick,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
