package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CurrencyUtils

/**
 * The stored-value pay code as OfflineStoredValueScreens draws it: its QR code and text ("" when
 * there is none), the cards row's state, and the refresh row (its text [countdown], tappable when
 * [refreshEnabled]).
 */
data class PayCodeState2(
    val qrCodeBitmap: ImageBitmap? = null,
    val qrCodeText: String? = null,
    val cardsState: StoredValueCardsState? = null,
    val countdown: String? = null,
    val refreshEnabled: Boolean = false,
    val onRefresh: () -> Unit = {},
)

/** A dp size as text size, at the screen's density. */
@Composable
fun Dp.toTextUnit(): TextUnit = sp(this)

fun Modifier.clickableWhen(enable: Boolean, block: () -> Unit): Modifier = clickableEx(enable, block)

object FormConfig {
    /** The row of a member's cards, scrolled to the picked one. */
    @Composable
    fun <T> CardList(
        arrayList: List<T>,
        listState: LazyListState,
        currentIndex: Int,
        onSelect: (Int) -> Unit,
        content: @Composable (Int, T) -> Unit,
    ) = StoredValueSelectorRow(arrayList, listState, currentIndex, onSelect, content)
}

/** The picked stored-value card: its number and balance. */
@Composable
fun StoredValueCardInfo(info: StoredCardCode, bgColor: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = info.cardNumber, color = colorResource(ColorIds.black_600), fontSize = 11.dp.toTextUnit())
        Text(
            text = stringResource(app.R.string.pay_offline_stored_value_amount) + " " + CurrencyUtils.currency(info.amount, info.currency),
            color = colorResource(ColorIds.black_900),
            fontSize = 14.dp.toTextUnit(),
        )
    }
}
