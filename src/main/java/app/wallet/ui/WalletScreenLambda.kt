package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.WalletComposables

/** `(Composer, Int) -> Unit` adapter that replays [WalletComposables.WalletScreen] with the
 * captured arguments and updated changed flags. */
class WalletScreenLambda(
    @JvmField val `$modifier`: Modifier,
    @JvmField val `$changed`: Int,
    @JvmField val `$content`: Function1<FormOpTest, Unit>,
    @JvmField val `$flags`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Sets bit 0 of the captured flags before replaying; the changedFlags argument passed in
        // is unused.
        val changed = updateChangedFlags(`$changed` or 1)
        WalletComposables.WalletScreen(`$modifier`, changed, `$content`, composer, `$flags`)
    }
}
