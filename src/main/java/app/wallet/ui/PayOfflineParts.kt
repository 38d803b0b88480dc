package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/** What the member picks on the pay-in-store page besides the pay code: the e-carrier or the coupons. */
enum class SelectionType { ECarrier, Coupon }

/** How a code is drawn ([QrCodeGenerator]): its ZXing format and encoding hints. */
enum class BarcodeType(val format: BarcodeFormat, val hints: Map<EncodeHintType, Any>) {
    QRCode(BarcodeFormat.QR_CODE, mapOf(EncodeHintType.MARGIN to 0)),
    Code39(BarcodeFormat.CODE_39, mapOf(EncodeHintType.MARGIN to 0)),
}

/** A credit card of the pay-in-store footer. */
data class CreditCardItemData(
    val id: String,
    val title: String,
    val subtitle: String,
    val logo: String?,
    val isExpired: Boolean,
    val isInstalmentAvailable: Boolean,
)

/** The stored-value footer of the pay-in-store page: the member's cards and the one picked. */
data class StoredValuePayCodeData(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = {},
    val onCardClick: (StoredCardCode) -> Unit = {},
)

/** A dp size as text size, at the screen's density. */
@Composable
fun sp(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

fun Modifier.clickableEx(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)

/** A card brand's logo from its URL, the card icon while it loads or when there is none. */
@Composable
fun logoPainter(logo: String?): Painter {
    val fallback = painterResource(app.R.drawable.icon_credit_card)
    return if (logo.isNullOrEmpty()) fallback else rememberAsyncImagePainter(logo, imageloader.rememberImageLoader(), placeholder = fallback, error = fallback)
}

/** A row of cards, scrolled to the picked one. */
@Composable
fun <T> StoredValueSelectorRow(
    cards: List<T>,
    listState: LazyListState,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    content: @Composable (Int, T) -> Unit,
) {
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(cards) { index, item -> content(index, item) }
    }
}
