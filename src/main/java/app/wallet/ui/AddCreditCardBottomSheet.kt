/*
 * Draws a bottom sheet that lists credit card choices as tappable 44dp rows, with a cancel row at
 * the end. Each row is an EntryItem, which centres one label inside a Box that carries the
 * caller's modifier. The first card row is filled with the primary colour and the rest are
 * outlined in it. Tapping a card row hands its item to addCard, and the cancel row calls cancel.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EntryItem(
    modifier: Modifier = Modifier,
    text: String,
    color: Color
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = color,
            fontSize = 13.dp.toTextUnit(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toTextUnit()
        )
    }
}

@Suppress("NestedBlockDepth")
@Composable
internal fun AddCreditCardBottomSheetScreen(colors: WalletThemeColor, list: List<CreditCardItem>, addCard: (CreditCardItem) -> Unit, cancel: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(ColorIds.black_100))
        .padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        // The row's position picks its style: with three cards, index 0 is filled and indexes 1
        // and 2 are outlined. An empty list shows only the cancel row.
        list.forEachIndexed { index: Int, creditCardItem: CreditCardItem ->
            val modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .let {
                    if (index == 0) {
                        it.background(Color(colors.primary), RoundedCornerShape(4.dp))
                    } else {
                        it.border(1.dp, Color(colors.primary), RoundedCornerShape(4.dp))
                    }
                }
                .clickableWhen(true) {
                    addCard(creditCardItem)
                }
            // The label colour follows the row style so the text stays readable: minor on the
            // filled primary background, primary on the outlined rows.
            EntryItem(modifier, creditCardItem.label, Color(if (index == 0) colors.minor else colors.primary))
        }
        // The cancel row has no background or border, which sets it apart from the card rows above
        // it.
        val modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickableWhen(true) { cancel() }
        EntryItem(modifier, stringResource(StringIds.cancel), colorResource(ColorIds.black_600))
    }
}
