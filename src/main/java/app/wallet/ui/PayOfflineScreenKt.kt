/*
 * Builds the offline payment screen in Compose: a carrier-code card, a coupon entry and, when a
 * pay code is present, a panel with the barcode, a refresh row, a footer for the chosen pay type
 * and a two-tab pay-type selector. PayOfflineScreen replaces the Material palette with
 * WalletThemeColor values, and the inner composables read that palette back (primary for selected
 * borders and the selector background, surface for the stored-value amount), so they must be
 * called inside that theme. Data flows down from PayCodeState and the footer state objects. User
 * actions flow up through the callbacks and the handlers those states carry. The carrier card's
 * expanded flag is the only state the file itself remembers.
 */
package app.wallet.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CurrencyUtils
import com.garravio.sdk.wallet.PayCodeState
import com.garravio.sdk.wallet.data.paytype.PayType
import imageloader.UrlImage

/**
 * Entry point of the screen: applies the theme colours, then lays out the carrier card, the coupon
 * entry and, if payCode is non-null, the pay-code panel in one vertically scrolling column.
 * onSelected serves both the carrier and coupon rows, each through its own action wrapper, while
 * onRefresh and onPayTypeSelected are handed straight to PayCode.
 */
@Composable
internal fun PayOfflineScreen(
    themeColor: WalletThemeColor,
    payCode: PayCodeState?,
    carrierCode: String,
    carrierBitmap: ImageBitmap? = null,
    onRefresh: () -> Unit = {},
    onSelected: (SelectionType) -> Unit = {},
    onPayTypeSelected: (PayType) -> Unit = {}
) {
    // Only primary, secondary and surface are replaced; every other colour keeps the surrounding
    // theme's value. Each Long or Int in themeColor is passed to Color, so it must be a full ARGB
    // value, or the colour comes out transparent or wrong.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight)
        )
    ) {
        // The scroll modifier comes before the padding, so the 15dp/20dp inset scrolls with the
        // content, and spacedBy puts 12dp between the three blocks.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // remember is keyed on onSelected, so the CarrierSelectedAction wrapper is built again
            // only when a different callback is passed. Recomposition does not create a new lambda
            // identity for CarrierCode each time.
            CarrierCode(
                text = carrierCode,
                bitmap = carrierBitmap,
                onClick = remember(onSelected) { CarrierSelectedAction(onSelected) }
            )
            // Same keyed remember as the carrier row, but the callback is wrapped in
            // CouponSelectedAction, so the shared onSelected can tell the two sources apart.
            CouponEntry(onClick = remember(onSelected) { CouponSelectedAction(onSelected) })
            // With a null payCode, the barcode panel, refresh row, footer and pay-type selector
            // are all left out, and only the carrier and coupon rows remain.
            payCode?.let {
                PayCode(
                    it,
                    onRefresh = onRefresh,
                    onPayTypeSelected = onPayTypeSelected
                )
            }
        }
    }
}

/**
 * Pay-code panel. It stacks four parts in a fixed order: a 180dp code area, the refresh row, a
 * footer chosen by payCode.payType, and the PayTypeSelector whose rounded bottom corners close off
 * the panel. It reads payCode only and reports refresh taps and type changes through its two
 * callbacks.
 */
@Composable
private fun PayCode(
    payCode: PayCodeState,
    onRefresh: () -> Unit,
    onPayTypeSelected: (PayType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(app.R.color.black_100), RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
    ) {
        // The box has a fixed height of 180dp below a 30dp top pad, so the panel keeps its height
        // whether it shows a barcode, the empty placeholder or nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(180.dp),
            contentAlignment = Alignment.Center
        ) {
            // The barcode wins first. The placeholder appears only when barcode is null and
            // carrierCode equals the empty literal. If barcode is null and carrierCode has any
            // other value, no branch matches and the box stays blank.
            when {
                payCode.barcode != null -> {

                    Column (horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(id = app.R.string.stop_before_transaction_completed),
                            color = colorResource(app.R.color.black_900),
                            fontSize = sp(12.dp),
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // FillBounds stretches the bitmap to exactly 180dp by 180dp, whatever its
                        // own aspect ratio is.
                        Image(
                            painter = BitmapPainter(payCode.barcode),
                            contentDescription = "",
                            modifier = Modifier.size(180.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }

                }

                payCode.carrierCode == "" -> {
                    EmptyPayCode(payCode.payType)
                }
            }
        }
        // The tap handler is attached to the whole row, even when it has no content. Whether the
        // tap is acted on is passed to clickableEx through payCode.refreshEnabled.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 20.dp)
                .clickableEx(payCode.refreshEnabled) { onRefresh() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // Without codeText the row draws neither icon nor label, but it still takes its 8dp
            // top and 20dp bottom padding.
            if (payCode.codeText != null) {
                Image(
                    painter = painterResource(id = app.R.drawable.icon_reload),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .size(16.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(app.R.color.black_500))
                )
                // The string template turns codeText into the format argument of
                // pay_offline_refresh_code. This branch only runs when codeText is non-null, so
                // the template never produces the text "null".
                Text(
                    text = stringResource(id = app.R.string.pay_offline_refresh_code, "${payCode.codeText}"),
                    color = colorResource(id = app.R.color.black_600),
                    fontSize = sp(11.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = sp(16.dp)
                )
            }
        }


        // Each footer draws only when its own data object for the current type is non-null. For
        // example, a CreditCard payType with creditCard null shows no footer, and the selector
        // sits directly under the refresh row.
        when (payCode.payType) {
            PayType.StoredValue -> {
                payCode.storedValue?.let { StoredValuePayCodeFooter(it) }
            }

            PayType.CreditCard -> {
                payCode.creditCard?.let { CreditCardPayCodeFooter(it) }
            }
        }

        // Always drawn last, so its bottom-only rounded background forms the bottom edge of the
        // panel.
        PayTypeSelector(type = payCode.payType, onSelected = onPayTypeSelected)
    }
}

/**
 * Credit-card footer. If cards is null, nothing is drawn. Otherwise it shows a horizontal card
 * picker when there is a selection, then a 62dp summary row for the current card or a warning, an
 * add-card link when no card is usable, and an instalment banner for cards that allow it.
 */
@Composable
private fun CreditCardPayCodeFooter(
    state: PayOfflineCreditCardState
) {
    val cards = state.cards
    if (cards != null) {
        val currentIndex = state.currentCardIndex
        // The picker needs a non-empty list and a selected index. An empty list or a null index
        // skips it, but the summary row below is still drawn.
        if (cards.isNotEmpty() && currentIndex != null) {
            StoredValueSelectorRow(
                cards = cards,
                listState = state.listState,
                selectedIndex = currentIndex,
                onSelect = state.onSelect
            ) { index, item ->
                CreditCardItem(
                    item = item,
                    selected = state.currentCardIndex == index,
                    onClick = { state.onSelect(index) }
                )
            }
        }

        // Turning a null index into -1 makes getOrNull return null. An index past the end also
        // gives null: with 2 cards and index 2, currentItem is null. Both cases lead to the
        // no-card warning.
        val currentItem = cards.getOrNull(state.currentCardIndex ?: -1)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(app.R.color.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The warning is the only left-side content when no current card resolves, so the row
            // still keeps its 62dp height and grey background.
            if (currentItem == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = app.R.drawable.icon_alert),
                        contentDescription = "",
                        modifier = Modifier.size(13.dp),
                        colorFilter = ColorFilter.tint(colorResource(app.R.color.red_500))
                    )
                    Text(
                        text = stringResource(id = app.R.string.pay_offline_no_credit_card),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(app.R.color.red_500),
                        fontSize = sp(14.dp),
                        lineHeight = sp(21.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                // Expired cards have their logo and the title/subtitle line dimmed to half
                // opacity. The red expired label below is not dimmed, so it stays fully readable.
                val contentAlpha = if (currentItem.isExpired) 0.5f else 1f
                // weight with fill = false lets this block shrink so the add-card link on the
                // right keeps its room, but does not force the block to stretch when there is
                // space.
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = logoPainter(currentItem.logo),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .alpha(contentAlpha)
                    )
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Row(
                            modifier = Modifier.alpha(contentAlpha),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the title gets the weight, so a long title is cut with an
                            // ellipsis, while the subtitle next to it keeps its full width.
                            Text(
                                text = currentItem.title,
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(app.R.color.black_900),
                                fontSize = sp(14.dp),
                                lineHeight = sp(21.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = currentItem.subtitle,
                                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                                color = colorResource(app.R.color.black_900),
                                fontSize = sp(14.dp),
                                lineHeight = sp(21.dp),
                                maxLines = 1
                            )
                        }
                        if (currentItem.isExpired) {
                            Text(
                                text = stringResource(id = app.R.string.credit_card_expired),
                                color = colorResource(app.R.color.red_500),
                                fontSize = sp(12.dp),
                                lineHeight = sp(18.dp),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
            // Offer adding a card when there is no usable (non-expired) card
            if (cards.all { it.isExpired }) {
                // all returns true for an empty list, so with no cards this link appears next to
                // the no-card warning. With one expired current card, it appears beside that
                // card's summary.
                Row(
                    modifier = Modifier.clickableEx { state.onAddCardClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = app.R.string.pay_offline_add_credit_card),
                        color = colorResource(app.R.color.black_700),
                        fontSize = sp(14.dp),
                        lineHeight = sp(21.dp)
                    )
                    Image(
                        painter = painterResource(id = app.R.drawable.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(app.R.color.black_700))
                    )
                }
            }
        }
        // The banner needs a resolved current card, so it disappears when the index is null or out
        // of range. The tap passes that card's id, not its index, to onInstalmentClick.
        if (currentItem != null && currentItem.isInstalmentAvailable) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(app.R.color.orange_500))
                    .clickableEx { state.onInstalmentClick(currentItem.id) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both string resources are read inside the builder and joined by one space,
                // giving a black description followed by a blue entry label in a single bold Text.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = colorResource(app.R.color.black_900))
                        ) {
                            append(
                                stringResource(
                                    id = app.R.string.pay_offline_instalment_desc,
                                )
                            )
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(color = colorResource(app.R.color.blue_400))
                        ) {
                            append(
                                stringResource(
                                    id = app.R.string.pay_offline_instalment_entry,
                                )
                            )
                        }
                    },
                    fontWeight = FontWeight.Bold,
                    fontSize = sp(14.dp),
                    lineHeight = sp(21.dp)
                )
            }
        }
    }
}

/**
 * Stored-value footer. It shows the card picker and, for the selected card, a summary row with
 * card number, balance and an entry link that passes the whole card object to onCardClick.
 */
@Composable
private fun StoredValuePayCodeFooter(
    state: StoredValuePayCodeData
) {
    // Unlike the credit-card footer, there is no emptiness check here, so an empty non-null cards
    // list is still handed to StoredValueSelectorRow with the current index.
    if (state.cards != null && state.currentCardIndex != null) {
        StoredValueSelectorRow(
            cards = state.cards,
            listState = state.listState,
            selectedIndex = state.currentCardIndex,
            onSelect = state.onSelect
        ) { index, item ->
            StoredValueCardItem(
                item = item,
                selected = state.currentCardIndex == index,
                onClick = { state.onSelect(index) }
            )
        }
    }

    // A null cards list, a null index or an index out of range all resolve to null here, and then
    // the summary row is left out entirely instead of showing a warning.
    val currentItem = state.cards?.getOrNull(state.currentCardIndex ?: -1)
    if (currentItem != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(app.R.color.black_200))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = currentItem.cardNumber,
                    color = colorResource(app.R.color.black_600),
                    fontSize = sp(11.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = sp(16.dp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = app.R.string.pay_offline_stored_value_amount),
                        color = colorResource(app.R.color.black_900),
                        fontSize = sp(14.dp),
                        lineHeight = sp(21.dp)
                    )
                    // The balance text comes from CurrencyUtils.currency with the card's amount
                    // and currency code. Its colour is the theme surface, which PayOfflineScreen
                    // set from themeColor.highlight.
                    Text(
                        text = CurrencyUtils.currency(
                            currentItem.amount,
                            currentItem.currency
                        ),
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = sp(14.dp),
                        lineHeight = sp(21.dp)
                    )
                }
            }
            // The whole label-and-arrow group is one tap target, and it reports the resolved
            // currentItem rather than the index.
            Row(
                modifier = Modifier
                    .clickableEx { state.onCardClick(currentItem) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = app.R.string.pay_offline_stored_value_entry),
                    color = colorResource(app.R.color.black_700),
                    fontSize = sp(14.dp),
                    lineHeight = sp(21.dp)
                )
                Image(
                    painter = painterResource(id = app.R.drawable.icon_common_right_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(app.R.color.black_700))
                )
            }
        }
    }
}

/**
 * A single stored-value card in the picker. Selection changes border colour (theme primary vs
 * black_300), corner radius (5dp vs 3dp), image height (66dp vs 56dp) and opacity (1 vs 0.5).
 */
@Composable
private fun StoredValueCardItem(
    item: StoredCardCode,
    selected: Boolean,
    onClick: () -> Unit
) {
    val borderColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        colorResource(app.R.color.black_300)
    }
    Surface(
        modifier = Modifier
            .alpha(if (selected) 1f else 0.5f),
        shape = RoundedCornerShape(
            if (selected) {
                5.dp
            } else {
                3.dp
            }
        ),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // The click modifier sits on the image inside the Surface, so the tap area follows the
        // image size. clickableEx gets !selected, so the flag is false for the selected card.
        UrlImage(
            item.imageUrl,
            "",
            Modifier
                .height(if (selected) 66.dp else 56.dp)
                .clickableEx(!selected) { onClick() },
            painterResource(id = app.R.drawable.member_card_default),
            painterResource(id = app.R.drawable.member_card_default),
            ContentScale.FillHeight
        )

    }
}

/**
 * A single credit card in the picker: a fixed-size tile with the subtitle, an optional expired
 * label and the card logo in the bottom-right corner. Expired cards get a black_300 background
 * instead of black_100.
 */
@Composable
private fun CreditCardItem(
    item: CreditCardItemData,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selected tiles grow from 94dp by 56dp to 106dp by 66dp, and opacity goes from 0.3 to 1 in
    // the Surface below.
    val width = if (selected) 106.dp else 94.dp
    val height = if (selected) 66.dp else 56.dp
    // The logo inset grows with selection. The end padding is 4dp plus this value, so a selected
    // tile gives 8dp end and 4dp bottom, and an unselected one 6dp end and 2dp bottom.
    val logoPadding = if (selected) 4.dp else 2.dp
    val borderColor = if (selected) {
        MaterialTheme.colors.primary
    } else {
        colorResource(app.R.color.black_600)
    }
    Surface(
        modifier = Modifier
            .alpha(if (selected) 1f else 0.3f),
        shape = RoundedCornerShape(
            if (selected) {
                5.dp
            } else {
                3.dp
            }
        ),
        border = BorderStroke(1.dp, borderColor),
        color = colorResource(id = if (item.isExpired) app.R.color.black_300 else app.R.color.black_100)
    ) {
        // The click modifier is applied after width and height, so the tap area matches the tile
        // size. As in the stored-value item, clickableEx receives !selected.
        Box(
            modifier = Modifier
                .width(width)
                .height(height)
                .clickableEx(!selected) { onClick() }
        ) {
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(
                    text = item.subtitle,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(app.R.color.black_900),
                    fontSize = sp(12.dp),
                    lineHeight = sp(18.dp)
                )
                if (item.isExpired) {
                    Text(
                        text = stringResource(id = app.R.string.credit_card_expired),
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(app.R.color.red_500),
                        fontSize = sp(11.dp),
                        lineHeight = sp(16.dp)
                    )
                }
            }
            // This box fills the whole tile and sits above the text column, so the logo is placed
            // at the bottom-end corner independently of how tall the text is.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 4.dp + logoPadding, bottom = logoPadding),
                contentAlignment = Alignment.BottomEnd
            ) {
                Image(
                    painter = logoPainter(item.logo),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Placeholder for a missing pay code: the 180dp empty-code image with an alert icon and a
 * type-specific message stacked on top of it, all centred.
 */
@Composable
private fun EmptyPayCode(type: PayType) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center) {

        Image(
            painter = painterResource(id = app.R.drawable.empty_qrcode),
            contentDescription = "",
            modifier = Modifier
                .size(180.dp),
            contentScale = ContentScale.FillBounds)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = app.R.drawable.icon_alert),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(app.R.color.black_900))
            )

            // When is used as an expression with no else, so it must cover every PayType. A new
            // PayType value will not compile until it gets its own message here.
            val emptyCodeTextId = when (type) {
                PayType.StoredValue -> app.R.string.empty_stored_value_code
                PayType.CreditCard -> app.R.string.empty_credit_card_code
            }
            Text(
                text = stringResource(id = emptyCodeTextId),
                color = colorResource(app.R.color.black_900),
                fontSize = sp(12.dp),
                textAlign = TextAlign.Center,
                lineHeight = sp(18.dp)
            )
        }
    }
}

/**
 * Carrier card. A 48dp header shows the title and the carrier text or a not-set label, with an
 * edit icon and an arrow. When expanded, it shows the optional barcode bitmap and the text.
 */
@Composable
private fun CarrierCode(
    text: String,
    bitmap: ImageBitmap?,
    onClick: () -> Unit
) {
    // expanded lives only in this composable's remembered state, so it resets when the card leaves
    // composition. It is not cleared when text becomes empty; the visibility check below covers
    // that case.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(app.R.color.black_100), RoundedCornerShape(4.dp))
            .clickableEx {
                // With no carrier set, a tap on the card goes straight to onClick, because there
                // is nothing to expand. Once a carrier exists, a tap only toggles the details, and
                // selecting again goes through the edit icon.
                if (text.isEmpty()) {
                    onClick()
                } else {
                    expanded = !expanded
                }
            },
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = app.R.string.pay_offline_carrier_title),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(app.R.color.black_900),
                    fontSize = sp(14.dp),
                    lineHeight = sp(21.dp)
                )
                // ifEmpty calls stringResource only when text is empty, so the not-set label
                // replaces the value only in that case.
                Text(
                    text = text.ifEmpty { stringResource(id = app.R.string.pay_offline_carrier_not_set) },
                    modifier = Modifier.padding(start = 6.dp),
                    color = colorResource(app.R.color.black_700),
                    fontSize = sp(13.dp),
                    lineHeight = sp(19.dp)
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (text.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = app.R.drawable.icon_common_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(24.dp)
                            .clickableEx { onClick() },
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(app.R.color.black_500))
                    )
                }
                // The arrow turns 180 degrees while expanded, even though the details also need a
                // non-empty text to be shown.
                Image(
                    painter = painterResource(id = app.R.drawable.icon_common_down_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(24.dp)
                        .rotate(if (expanded) 180f else 0f),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(app.R.color.black_500))
                )
            }
        }
        // Both conditions are required, so a card left expanded hides its details if text turns
        // empty, and shows them again if text is filled while expanded is still true.
        AnimatedVisibility(visible = expanded && text.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(app.R.color.black_300))
                )

                // A null bitmap skips only the image. The spacer line and the centred text are
                // still shown.
                bitmap?.let {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // FillBounds stretches the bitmap to the full width and 64dp height,
                        // ignoring its aspect ratio.
                        Image(
                            painter = BitmapPainter(it),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .height(64.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 16.dp),
                    color = colorResource(app.R.color.black_800),
                    fontSize = sp(13.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = sp(19.dp)
                )
            }
        }
    }
}

/**
 * Coupon row: a 48dp tappable bar with a label and a right arrow. Every tap calls onClick.
 */
@Composable
private fun CouponEntry(
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(colorResource(app.R.color.black_100), RoundedCornerShape(4.dp))
            .clickableEx { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = app.R.string.pay_offline_coupon_entry),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(app.R.color.black_900),
            fontSize = sp(14.dp),
            lineHeight = sp(21.dp)
        )

        Image(
            painter = painterResource(id = app.R.drawable.icon_common_right_tiny),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 14.dp)
                .size(24.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(colorResource(app.R.color.black_500))
        )
    }
}

/**
 * Two-tab pay-type switch along the bottom of the pay-code panel. It highlights the current type
 * and reports only a change to a different type.
 */
@Composable
private fun PayTypeSelector(
    type: PayType,
    onSelected: (PayType) -> Unit
) {
    // The theme primary colour is painted first, and the row below lays black_800 at 40% opacity
    // over it with the same bottom-only corners. The visible colour is therefore a darkened
    // primary with matching edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    color = colorResource(app.R.color.black_800).copy(alpha = 0.4f),
                    shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PayTypeSelectorItem(
                iconRes = app.R.drawable.icon_stored_value,
                text = stringResource(id = app.R.string.pay_offline_type_stored_value),
                selected = type == PayType.StoredValue,
                modifier = Modifier
                    .weight(1f)
                    .clickableEx {
                        // Tapping the tab that is already selected does nothing, so onSelected
                        // fires only on a real change. The credit-card tab below uses the same
                        // guard.
                        if (type != PayType.StoredValue) {
                            onSelected(PayType.StoredValue)
                        }
                    }
            )
            PayTypeSelectorItem(
                iconRes = app.R.drawable.icon_credit_card,
                text = stringResource(id = app.R.string.pay_offline_type_credit_card),
                selected = type == PayType.CreditCard,
                modifier = Modifier
                    .weight(1f)
                    .clickableEx {
                        if (type != PayType.CreditCard) {
                            onSelected(PayType.CreditCard)
                        }
                    }
            )
        }
    }
}

/**
 * One tab of the selector. The caller's modifier carries the weight and click handler, and the
 * item stretches it to the full row height.
 */
@Composable
private fun PayTypeSelectorItem(
    @DrawableRes iconRes: Int,
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The indicator is drawn first at TopCenter, so it sits behind the icon and label that are
        // centred vertically in the same box.
        if (selected) {
            Image(
                painter = painterResource(id = app.R.drawable.pay_type_indicator),
                contentDescription = ""
            )
        }
        // Unselected tabs show their icon and label at 70% opacity. The selected tab stays fully
        // opaque and also gets the indicator above.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .alpha(if (selected) 1f else 0.7f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
                colorFilter = ColorFilter.tint(colorResource(app.R.color.black_100))
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(app.R.color.black_100),
                fontSize = sp(12.dp),
                textAlign = TextAlign.Center,
                lineHeight = sp(18.dp)
            )
        }
    }
}
