/*
 * Draws an online stored-value top-up screen in Jetpack Compose. It has a bar for the payment card
 * or an add-card prompt, a deposit section with the typed amount, limit texts and quick-pick
 * options, an optional passcode item, a numeric keypad and a confirm button.
 * OnlineStoredValueScreen is the entry point: it reads a StoredValueOnlineState and hands its
 * pieces to the other composables, which only remember values derived from their arguments. Taps
 * go back out through the state's callbacks, such as appendDigit, backDigit, onOptionClick and
 * onConfirmClick. When state is null, the card bar shows the add-card prompt, no amount is drawn
 * and the confirm area is left out.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import app.compose.AppBarDefaults.dpToSp
import com.garravio.sdk.wallet.CurrencyUtils
import com.garravio.sdk.wallet.NavigationMode
import com.torlanix.R.drawable

/**
 * Lays out the keys from buildKeyList in rows of three, and each row gets an equal share of the
 * height the caller gives the keypad. Digit keys report their value through onDigitClick and the
 * backspace key calls onBackspaceClick. Clear keys, and any key type the click mapping does not
 * list, draw an empty spacer and do nothing when tapped.
 */
@Composable
internal fun StoredValueKeyboard(
    modifier: Modifier = Modifier,
    color: Color,
    onDigitClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {

        // Build keys grid
        val keys = buildKeyList()
        // Rows are cut by position, so twelve keys give four rows of three. If the key count is
        // not a multiple of three, the last row is shorter, and its keys, each weighted 1f, spread
        // wider than the keys above.
        keys.chunked(3).forEach { rowKeys ->
            Row(
                modifier = modifier
                    .fillMaxSize()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click action is worked out per key as a nullable lambda, and the box invokes
                // it with a safe call. A Clear key is still passed enabled = true, but its null
                // action does nothing.
                rowKeys.forEach { key ->
                    val onClick = when (key) {
                        is PasscodeKey.Digit -> {
                            { onDigitClick(key.value) }
                        }
                        is PasscodeKey.Backspace -> {
                            { onBackspaceClick() }
                        }
                        else -> null
                    }

                    // BoxWithConstraints exposes maxHeight for the font size below. That size is
                    // remembered keyed on maxHeight, so it is worked out again whenever the key
                    // height changes. For example, a 30dp key
                    // gives 24dp, and a 40dp key gives 32dp, which is capped to 28dp.
                    BoxWithConstraints(
                        modifier = Modifier
                            .weight(1f)
                            .clickableEx(
                                enabled = true,
                                onClick = {
                                    onClick?.invoke()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Key text size: 80% of the key height, at most 28dp
                        val fontSize = remember(maxHeight) { (maxHeight * 8 / 10).coerceAtMost(28.dp) }
                        when (key) {
                            is PasscodeKey.Digit -> {
                                Text(
                                    text = key.value.toString(),
                                    color = color,
                                    fontSize = dpToSp(fontSize),
                                    textAlign = TextAlign.Center
                                )
                            }

                            is PasscodeKey.Backspace -> {
                                // The backspace icon takes the same tint as the digit labels, so
                                // the keypad changes colour as a whole through the color
                                // parameter.
                                Image(
                                    painter = painterResource(drawable.icon_backspace),
                                    contentDescription = "",
                                    colorFilter = ColorFilter.tint(color)
                                )
                            }
                            is PasscodeKey.Clear -> {
                                Spacer(modifier = Modifier)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the amount being typed, an optional range warning, a row of quick-pick amounts and a line
 * describing the limits. The limits arrive as ready-made display strings. onOptionClick receives
 * the position of the tapped entry in cards, not the amount it shows. The amount line is drawn
 * only when navigationMode is non-null, because the symbol and the formatting both come from it.
 */
@Composable
internal fun StoredValueDepositSection(
    navigationMode: NavigationMode?,
    selectedAmount: Int?,
    minLimit: String?,
    maxLimit: String?,
    totalLimit: String?,
    showWarning: Boolean,
    isFull: Boolean,
    cards: List<StoredValueDisplay>,
    onOptionClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Amount
        val amountColor by remember(selectedAmount) {
            // When no amount has been entered, the digits are drawn in the lighter black_500, so
            // the zero that stands in for a null amount reads as a placeholder. Once an amount is
            // entered, they switch to black_900.
            derivedStateOf {
                if (selectedAmount == null) ColorIds.black_500 else ColorIds.black_900
            }
        }
        if (navigationMode != null) {
            // Formats the amount (0 when null) for the navigation mode, then strips the currency
            // symbol so the symbol can be styled in its own span. If the formatted text does not
            // start with exactly that symbol, removePrefix returns it unchanged.
            val formattedAmount = remember(selectedAmount, navigationMode) {
                val formatted = CurrencyUtils.currency(selectedAmount ?: 0, navigationMode)
                formatted.removePrefix(navigationMode.symbol)
            }
            // The symbol is always black_900 and only the number uses amountColor. For example,
            // with no amount the screen shows a dark symbol followed by a grey 0.
            val amountText = buildAnnotatedString {
                withStyle(style = SpanStyle(color = colorResource(ColorIds.black_900))) {
                    append(navigationMode.symbol)
                }
                withStyle(style = SpanStyle(color = colorResource(amountColor))) {
                    append(formattedAmount)
                }
            }
            val cursorColor = colorResource(ColorIds.black_700)
            // At 36sp on a single line, an amount too wide for the row is cut off with an ellipsis
            // rather than wrapped.
            Text(
                amountText,
                modifier = Modifier
                    .cursor(
                        value = amountText,
                        cursorColor = cursorColor,
                    ),
                color = colorResource(ColorIds.black_900),
                fontSize = dpToSp(36.dp),
                lineHeight = dpToSp(52.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // limit and warning
        if (selectedAmount != null && minLimit != null && maxLimit != null && totalLimit != null && showWarning) {
            // Both warnings need a selected amount, all three limits and showWarning. When isFull
            // is set, the longer message with minimum, maximum and total is used; otherwise only
            // minimum and total go into the format.
            val warningText = if (isFull) {
                stringResource(
                    id = StringIds.stored_value_online_full_warning,
                    minLimit,
                    maxLimit,
                    totalLimit,
                )
            } else {
                stringResource(
                    id = StringIds.stored_value_online_warning,
                    minLimit,
                    totalLimit
                )
            }
            Text(
                text = warningText,
                color = colorResource(ColorIds.red_500),
                fontSize = dpToSp(12.dp),
                lineHeight = dpToSp(18.dp),
                overflow = TextOverflow.Ellipsis
            )
        }

        // The quick-pick options scroll sideways when they are wider than the section, with 12dp
        // between chips.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No item key is given, so the list tracks items by position; onOptionClick likewise
            // reports the position from itemsIndexed.
            itemsIndexed(
                items = cards,
                itemContent = { index, card ->
                    StoredValueOptionItem(
                        text = card.displayString,
                        onClick = { onOptionClick(index) }
                    )
                }
            )
        }
        // This description needs only the minimum and total limits, so it can show while the
        // warning above is hidden.
        if (minLimit != null && totalLimit != null) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(
                    id = StringIds.stored_value_online_desc,
                    minLimit,
                    totalLimit
                ),
                color = colorResource(ColorIds.black_600),
                fontSize = dpToSp(12.dp),
                lineHeight = dpToSp(18.dp),
            )
        }
        // The Spacer serves as a divider. The padding comes before the height and background, so
        // the 12dp gap above stays uncoloured and only a 1dp line is painted.
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(ColorIds.black_300))

        )
    }
}

/**
 * Draws a 62dp bar for the payment card. It looks up the card at currentCardIndex in state.cards.
 * If state, the index or the list is null, or the index is out of range, the add-card prompt is
 * drawn instead. For example, index 2 with two cards makes getOrNull return null, so the prompt
 * appears.
 */
@Composable
internal fun StoredValueCreditCards(
    state: StoredValueOnlineState?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(62.dp)
            .background(colorResource(ColorIds.black_200))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // currentCardIndex is converted with toInt() before the lookup. The value found is the
        // card entry itself, and the rest of the function reads its fields.
        val index = state?.currentCardIndex?.let { state.cards?.getOrNull(it.toInt()) }
        if (index == null) {
            // 找不到信用卡 => 顯示請新增信用卡
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .height(13.dp)
                        .width(13.dp),
                    painter = painterResource(drawable.icon_alert),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(ColorIds.red_500))
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(StringIds.pay_offline_no_credit_card),
                    color = colorResource(ColorIds.red_500),
                    fontSize = dpToSp(14.dp),
                    lineHeight = dpToSp(21.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The add-card link calls onAddCardClick only if the state supplies one; otherwise
                // the tap has no effect.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickableEx(true, onClick = {
                            state?.onAddCardClick?.invoke()
                        }),
                    text = stringResource(StringIds.pay_offline_add_credit_card),
                    color = colorResource(ColorIds.blue_500),
                    fontSize = dpToSp(14.dp),
                    lineHeight = dpToSp(21.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // 有信用卡 => 顯示切換信用卡
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = StringIds.stored_value_online_method),
                    color = colorResource(ColorIds.black_600),
                    fontSize = dpToSp(11.dp),
                    lineHeight = dpToSp(16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An expired card gets a 0.5 alpha on both its icon and its bank text, so the
                    // whole entry looks dimmed.
                    Image(
                        painter = cardIconPainter(index.cardType),
                        contentDescription = "",
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .alpha(if (index.isExpired) 0.5f else 1f)
                    )

                    Row( // credit card info
                        modifier = Modifier
                            .alpha(if (index.isExpired) 0.5f else 1f)
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The bank name is capped at 126dp and ellipsised, so the card-number text
                        // beside it keeps its room.
                        Text(
                            modifier = Modifier
                                .widthIn(max = 126.dp),
                            text = index.bank,
                            color = colorResource(ColorIds.black_900),
                            fontSize = dpToSp(14.dp),
                            lineHeight = dpToSp(21.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp, end = 8.dp),
                            text = index.secondHalf,
                            color = colorResource(ColorIds.black_900),
                            fontSize = dpToSp(14.dp),
                            lineHeight = dpToSp(21.dp),
                            maxLines = 1
                        )
                    }
                    // The switch control appears only when there are at least two cards. With a
                    // single card, even an expired one, no switch or add action is shown in this
                    // row.
                    if (state != null && !state.cards.isNullOrEmpty() && state.cards.size > 1) {
                        // 有多張卡
                        val switchText: String
                        val switchClick: () -> Unit
                        // 沒有過期的信用卡
                        val hasValidCard = state.cards.any { it.isExpired == false }
                        // 切換信用卡按鈕
                        if (hasValidCard) {
                            // 有信用卡
                            switchText = stringResource(StringIds.switch_card_entry)
                            switchClick = state.onCreditCardSwitchClick
                        } else {
                            // 沒有信用卡
                            switchText = stringResource(StringIds.pay_offline_add_credit_card)
                            // This branch needs onAddCardClick to be set when all cards are
                            // expired: the !! runs during composition and throws if it is null.
                            switchClick = state.onAddCardClick!!
                        }
                        // weight(1f) gives this row the width left after the card details, so the
                        // label and arrow sit at the right end of the bar.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .clickableEx(true, onClick = {
                                    switchClick()
                                }),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End,
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f),
                                text = switchText,
                                color = colorResource(ColorIds.black_700),
                                textAlign = TextAlign.End,
                                fontSize = dpToSp(12.dp),
                                lineHeight = dpToSp(18.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Image(
                                modifier = Modifier
                                    .height(16.dp)
                                    .width(16.dp),
                                painter = painterResource(drawable.icon_common_right_tiny),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(colorResource(ColorIds.black_700))
                            )

                        }
                    }
                }

                // expired
                if (index.isExpired) {
                    // The expired notice is placed under the card row, inside the same column.
                    Text(
                        text = stringResource(id = StringIds.credit_card_expired),
                        color = colorResource(ColorIds.red_500),
                        fontSize = dpToSp(12.dp),
                        lineHeight = dpToSp(18.dp),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Draws one quick-pick option as a fully rounded chip. clickableEx comes after the padding, so
 * only the area inside the 12dp by 8dp padding reacts to taps.
 */
@Composable
internal fun StoredValueOptionItem(
    text: String,
    onClick: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(100.dp),
        color = colorResource(ColorIds.black_200)
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickableEx(true, onClick = onClick),
                text = text,
                fontSize = dpToSp(14.dp),
                lineHeight = dpToSp(21.dp),
                fontWeight = FontWeight.Bold,
                color = colorResource(ColorIds.black_800)
            )
        }
    }
}

/**
 * Builds the full screen. The upper column takes all height left after the confirm area; inside
 * it, the card and deposit block keeps its natural height and the keypad fills the rest. passcodes
 * and selectedIndex are passed apart from state, and together they decide whether a passcode item
 * is shown.
 */
@Composable
internal fun OnlineStoredValueScreen(
    passcodes: List<StoredCardCode>?,
    selectedIndex: Int?,
    state: StoredValueOnlineState?
) {
    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Top Section
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .background(
                        colorResource(ColorIds.black_100),
                        shape = RoundedCornerShape(4.dp)
                    )
            ) {
                StoredValueCreditCards(state)
                // Recomputed only when the list or the index changes. An index past the end, such
                // as 3 with two passcodes, gives null, and the passcode item is left out.
                val selectedPasscode = remember(passcodes, selectedIndex) {
                    selectedIndex?.let { passcodes?.getOrNull(it) }
                }
                // Each limit is passed on as its displayString, or as null when that limit is
                // missing. A null state turns both warning flags off and leaves the option list
                // empty.
                StoredValueDepositSection(
                    navigationMode = state?.currency,
                    selectedAmount = state?.depositAmount,
                    minLimit = if (state?.lowerLimit != null) state?.lowerLimit?.displayString else null,
                    maxLimit = if (state?.upperLimit != null) state?.upperLimit?.displayString else null,
                    totalLimit = if (state?.totalLimit != null) state?.totalLimit?.displayString else null,
                    showWarning = state?.isOutOfRange ?: false,
                    isFull = state?.isBelowTotal ?: false,
                    cards = state?.options ?: emptyList(),
                    onOptionClick = { state?.onOptionClick?.invoke(it) }
                )
                if (selectedPasscode != null) {
                    // The third argument is true only when there are at least two passcodes. The
                    // switch callback may be null when state is null.
                    NewPasscodeItem(
                        selectedPasscode,
                        colorResource(ColorIds.black_100),
                        passcodes != null && passcodes.size > 1,
                        state?.onStoredCardSwitchClick,
                    )
                }
            }

            // Keyboard Section (Auto-sizing)
            StoredValueKeyboard(
                modifier = Modifier
                    .weight(1f),
                color = colorResource(ColorIds.black_800),
                onDigitClick = { digit -> state?.appendDigit?.invoke(digit) },
                onBackspaceClick = { state?.backDigit?.invoke() }
            )
        }
        // The confirm area needs a state, since canConfirm, cards and onConfirmClick all come from
        // it. The same canConfirm flag picks the button colour, primary or black_400, and is
        // passed as the enabled argument of clickableEx.
        if (state != null) {
            val backgroundColor = if (state.canConfirm)
                MaterialTheme.colors.primary
            else
                colorResource(ColorIds.black_400)
            // 最下方讓使用者按下確認
            Column(
                Modifier.fillMaxWidth()
                    .background(
                        colorResource(ColorIds.black_100),

                        )
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When the card list is null or empty, a notice is drawn above the confirm button;
                // the button itself is still shown.
                if (state.cards.isNullOrEmpty()) {
                    Text(
                        text = stringResource(id = StringIds.stored_online_empty_credit_card),
                        color = MaterialTheme.colors.surface,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 8.dp),
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(18.dp),
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(
                            backgroundColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickableEx(
                            enabled = state.canConfirm,
                            onClick = { state.onConfirmClick.invoke() }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = StringIds.dialog_confirm),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.secondary,
                        fontSize = dpToSp(14.dp),
                        lineHeight = dpToSp(18.dp),
                    )
                }
            }
        }
    }
}
