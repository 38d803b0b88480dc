/*
 * Renders an offline stored-value payment screen in Compose: a QR code or a placeholder, a refresh
 * row with a countdown, a strip of selectable cards, and details of the current card. All data
 * comes in through the card list, the current index and a PayCodeState2, which carries the bitmap,
 * the code text, the countdown, the refresh flag and callback, and the card-list state. User
 * actions never change anything here directly. Refresh taps go to onRefresh and card taps go to
 * cardsState.onSelect, and the caller is expected to return updated state. The only state these
 * functions keep themselves is the scroll position.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import image.UrlImage

/**
 * 离线储值码页面、二维码刷新信息和储值卡选择内容。
 */
object OfflineStoredValueScreens {
    /**
     * Each parameter may be null, and each null hides part of the screen. A null payCodeState2
     * removes the QR code and the card strip, and a 24dp spacer takes the place of the refresh
     * row. A null or out-of-range currentIndex hides the card details.
     */
    @Composable
    fun OfflineStoredValueScreen(
        cardlist: List<StoredCardCode>?,
        currentIndex: Int?,
        payCodeState2: PayCodeState2?
    ) {
        // The padding comes before the background, so the 12dp margin is left uncoloured and only
        // the inner area gets black_100. Because verticalScroll is applied first, the padding
        // scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
                .background(color = colorResource(id = ColorIds.black_100)),
            verticalArrangement = Arrangement.Top
        ) {
            // The header has a fixed 310dp height. The 180dp code box and the refresh row are
            // centred inside it, so the height does not change whichever branch below renders.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(310.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A bitmap wins over everything else. If there is no bitmap, the placeholder
                    // appears only when qrCodeText is exactly empty. When the text is null, or
                    // non-empty without a bitmap, the 180dp box stays blank.
                    if (payCodeState2?.qrCodeBitmap != null) {
                        Image(
                            painter = BitmapPainter(payCodeState2.qrCodeBitmap!!),
                            contentDescription = "",
                            Modifier
                                .width(180.dp)
                                .height(180.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    } else if (payCodeState2?.qrCodeText?.isEmpty() == true) {
                        EmptyPayCode()
                    }
                }
                // let returns PayCodeRefresh's Unit, which is never null, so the elvis spacer runs
                // only when payCodeState2 itself is null.
                payCodeState2?.let {
                    PayCodeRefresh(it)
                } ?: Spacer(modifier = Modifier.height(24.dp))
            }

            payCodeState2?.let { state ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(98.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The strip gets a fixed 98dp slot. That is enough for the 66dp selected card
                    // plus its border, and StoredValueCards may still draw nothing inside it.
                    StoredValueCards(cardlist, currentIndex, state.cardsState)
                }
            }

            // A null index becomes -1 so that getOrNull returns null. For example, with three
            // cards an index of 3 or -1 renders no details, and no exception is thrown.
            cardlist?.getOrNull(currentIndex ?: -1)?.let { storedValueCard ->
                StoredValueCardInfo(
                    info = storedValueCard,
                    bgColor = colorResource(id = ColorIds.black_200)
                )
            }
        }
    }

    // 二维码内容为空时显示的占位提示。
    @Composable
    fun EmptyPayCode() {
        // The Box stacks its children: the 180dp placeholder image is drawn first, then the alert
        // icon and message are layered on top, centred.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = DrawableIds.empty_qrcode),
                contentDescription = "",
                modifier = Modifier
                    .width(180.dp)
                    .height(180.dp),
                contentScale = ContentScale.FillBounds
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tint colours the alert icon with the same black_900 as the message text
                // below it.
                Image(
                    painter = painterResource(id = DrawableIds.icon_alert),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(
                        colorResource(id = ColorIds.black_900)
                    )
                )
                Text(
                    text = stringResource(id = StringIds.empty_stored_value_code),
                    color = colorResource(id = ColorIds.black_900),
                    fontSize = 12.dp.toTextUnit(),
                    lineHeight = 18.dp.toTextUnit(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // 可点击的刷新提示行，没有付款码时只留出空白。
    @Composable
    fun PayCodeRefresh(payCodeState2: PayCodeState2) {
        // A click calls onRefresh, and clickableWhen gates it on refreshEnabled, so the row can be
        // shown while refresh is disabled.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickableWhen(payCodeState2.refreshEnabled) {
                    payCodeState2.onRefresh()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no countdown, a 16dp spacer holds the row at the same height as the 16dp icon,
            // so the header does not shift when the countdown appears. The !! below is reached
            // only in the else branch, where countdown was just checked for null.
            if (payCodeState2.countdown == null) {
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Image(
                    painter = painterResource(id = DrawableIds.icon_reload),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .height(16.dp)
                        .width(16.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(
                        colorResource(id = ColorIds.black_500)
                    )
                )
                // The countdown value is passed as the format argument of the refresh string.
                Text(
                    text = stringResource(
                        id = StringIds.pay_offline_refresh_code,
                        payCodeState2.countdown!!
                    ),
                    color = colorResource(id = ColorIds.black_600),
                    fontSize = 11.dp.toTextUnit(),
                    lineHeight = 16.dp.toTextUnit(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    fun StoredValueCards(
        cardlist: List<StoredCardCode>?,
        currentIndex: Int?,
        cardsState: StoredValueCardsState?
    ) {
        // The strip needs all three inputs. If any one is missing, nothing is drawn and no
        // selection can happen.
        if (cardlist == null || cardsState == null || currentIndex == null) {
            return
        }
        // Selection reaches cardsState.onSelect by two paths: the list's own onSelect and each
        // item's onClick. Both pass the same index, so the caller decides what selecting means.
        FormConfig.CardList(
            arrayList = cardlist,
            listState = cardsState.listState,
            currentIndex = currentIndex,
            onSelect = { index ->
                cardsState.onSelect(index)
            }
        ) { index, storedValueCard ->
            val selected = index == currentIndex
            // selected is computed against the currentIndex passed in, not the list's scroll
            // position. The highlight therefore moves only after the caller updates currentIndex.
            StoredValueCardItem(
                item = storedValueCard,
                selected = selected,
                onClick = { cardsState.onSelect(index) }
            )
        }
    }

    // 选中的卡片更高、不透明；未选中的卡片可点击切换。
    @Composable
    fun StoredValueCardItem(
        item: StoredCardCode,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // The selected card is 66dp tall, fully opaque, with 5dp corners and the theme's primary
        // border. An unselected card is 56dp, at half opacity, with 3dp corners and a black_300
        // border.
        val cardHeight = if (selected) 66.dp else 56.dp
        val cardAlpha = if (selected) 1f else 0.5f
        val cardRadius = if (selected) 5.dp else 3.dp
        val borderColor = if (selected) {
            MaterialTheme.colors.primary
        } else {
            colorResource(id = ColorIds.black_300)
        }
        Surface(
            modifier = Modifier.alpha(cardAlpha),
            shape = RoundedCornerShape(cardRadius),
            border = BorderStroke(width = 1.dp, color = borderColor)
        ) {
            // The click handler is attached only to unselected cards, so tapping the current card
            // does nothing. The same default card image stands in both while the URL loads and
            // when it fails.
            UrlImage(
                url = item.imageUrl,
                name = "",
                modifier = Modifier
                    .height(cardHeight)
                    .clickableWhen(enable = !selected, block = onClick),
                defPainter = painterResource(id = DrawableIds.member_card_default),
                failPainter = painterResource(id = DrawableIds.member_card_default),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
