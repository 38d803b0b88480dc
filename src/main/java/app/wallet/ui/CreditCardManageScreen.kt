/*
 * Draws a Compose screen for managing credit cards. A null card list draws nothing at all, an
 * empty list shows a centered placeholder, and otherwise the cards appear in a lazy list of rows.
 * Below the list or placeholder, a panel of add-card buttons appears whenever entries exist. The
 * composables hold no app state and report every tap through the caller's lambdas: card taps go to
 * onInstallmentEntryClick, corner-icon taps to deleteCard, and actions to setDefaultCard.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Holds four masked number groups, an empty add date and alias, and no expiry date.
 */
private val sampleCard = CreditCardItem(
    addDate = "", alias = "", expiredDate = null, finished = false, invalid = false,
    maskedNum = listOf("1234", "56**", "****", "1234"), type = "visa", default = false
)

@Composable
fun CreditCardManageScreen(
    cards: List<CreditCardItem>?,
    addCardEntries: List<AddCardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (String) -> Unit,
    setDefaultCard: (CreditCardItem) -> Unit,
    deleteCard: (CreditCardItem) -> Unit,
    onInstallmentEntryClick: (CreditCardItem) -> Unit,
) {
    // A null list skips the whole column, so the add-card entries are hidden too, not just the
    // cards.
    if (cards != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) lets this placeholder take whatever height the column has left after the
            // entries panel, which keeps the panel below it.
            if (cards.isEmpty()) {
                // 등록된 카드가 없는 경우
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(DrawableIds.empty_credit_card),
                        contentDescription = ""
                    )
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(id = StringIds.credit_card_manage_empty),
                        fontSize = 15.dp.toTextUnit(),
                        color = colorResource(id = ColorIds.black_700),
                        textAlign = TextAlign.Center,
                        lineHeight = 21.dp.toTextUnit()
                    )
                }
            } else {
                // weight(1f) gives the lazy list a bounded height from the space the entries panel
                // leaves, so the list scrolls while the panel stays below it.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f),
                    contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(9.dp)
                ) {
                    // No key is given, so rows are tracked by position. Each row sends the delete
                    // icon to deleteCard and its action to setDefaultCard.
                    items(
                        items = cards,
                        contentType = { x: CreditCardItem -> x },
                    ) { item ->
                        CreditCardManageItem(
                            item,
                            walletThemeColor.primary,
                            onCardClick = onInstallmentEntryClick,
                            onIconClick = deleteCard,
                            onActionClick = setDefaultCard
                        )
                    }
                }
            }
            // The panel needs at least one entry. It is placed after the list or placeholder in
            // both branches.
            if (addCardEntries.isNotEmpty())
                CardEntries(walletThemeColor, addCardEntries, addCard)
        }
    }
}

/**
 * Stacks one 44dp button per entry, 10dp apart on a padded background. A tap sends that entry's
 * code to addCard, for example an entry with code "X" calls addCard("X").
 */
@Composable
fun CardEntries(
    walletThemeColor: WalletThemeColor,
    addCardEntries: List<AddCardEntry>,
    addCard: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorIds.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        addCardEntries.forEachIndexed { index, cardItem ->
            val baseModifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
            // The first entry is filled with the theme color, the others are outlined
            val cardEntryModifier = if (index == 0) {
                baseModifier
                    .background(Color(walletThemeColor.primary), RoundedCornerShape(4.dp))
            } else {
                baseModifier
                    .border(
                        1.dp, Color(walletThemeColor.primary),
                        RoundedCornerShape(4.dp)
                    )
            }
            // The click lambda is remembered with addCard and the entry as keys, so the same
            // instance is reused until either changes. This keeps the clickable modifier's
            // argument stable across recompositions.
            val onClick = remember(
                addCard,
                cardItem
            ) { { addCard(cardItem.code) } }
            val myClickModifier = cardEntryModifier
                .clickableEx(true, onClick)
            Box(
                modifier = myClickModifier,
                contentAlignment = Alignment.Center
            ) {
                // Text color mirrors the fill. Index 0 uses the minor color on the primary fill,
                // and index 1 and later use the primary color on the outlined box.
                Text(
                    text = cardItem.title,
                    color = Color(if (index == 0) walletThemeColor.minor else walletThemeColor.primary),
                    fontSize = 13.dp.toTextUnit(),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.dp.toTextUnit()
                )
            }
        }
    }
}

/**
 * Overlays a corner icon on an elevated card surface. Card content gets the card and action
 * callbacks, and the icon gets onIconClick.
 */
@Composable
fun CreditCardManageItem(
    item: CreditCardItem,
    themeColor: Int,
    onCardClick: (CreditCardItem) -> Unit,
    onIconClick: (CreditCardItem) -> Unit,
    onActionClick: (CreditCardItem) -> Unit
) {
    // TopEnd alignment pins the icon to the upper right corner. The surface's 11dp top padding
    // lets the icon sit partly above the card edge.
    Box(
        Modifier,
        contentAlignment = Alignment.TopEnd
    ) {
        // Recomputed only when invalid changes. Invalid cards use black_200 as the background and
        // valid ones use black_100.
        val background = remember(item.invalid) {
            if (item.invalid) ColorIds.black_200
            else ColorIds.black_100
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 11.dp),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(id = background),
            elevation = 6.dp
        ) {
            CreditCardManageItemContent(
                item = item,
                themeColor = themeColor,
                onCardClick = onCardClick,
                onActionClick = onActionClick
            )
        }
        // The 30dp box sits 4dp from the end. Start and bottom padding of 8dp come before the
        // clickable, so both the image and its touch area are the inner 22×22dp region. A tap
        // there calls onIconClick with this row's card.
        Image(
            modifier = Modifier
                .padding(end = 4.dp)
                .height(30.dp)
                .width(30.dp)
                .padding(start = 8.dp, bottom = 8.dp)
                .clickableEx(true) { onIconClick(item) },
            painter = painterResource(id = DrawableIds.icon_notyet),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            alpha = 0.4f,
            colorFilter = ColorFilter.tint(colorResource(id = ColorIds.black_700))
        )
    }
}
