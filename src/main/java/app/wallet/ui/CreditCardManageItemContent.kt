package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A card row of [CreditCardManageScreen]: its name (the member's alias, else its brand), masked
 * number and the day it was added; tapping it is [onCardClick]. The default card is marked, any
 * other offers "set as default" ([onActionClick]).
 */
@Composable
fun CreditCardManageItemContent(
    item: CreditCardItem,
    themeColor: Int,
    onCardClick: (CreditCardItem) -> Unit,
    onActionClick: (CreditCardItem) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableEx(true) { onCardClick(item) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(text = item.alias.ifEmpty { item.cardType }, fontSize = 15.dp.toTextUnit(), color = colorResource(ColorIds.black_700))
            Text(text = item.maskedNum.joinToString(" "), fontSize = 13.dp.toTextUnit(), color = colorResource(ColorIds.black_700))
            Text(text = stringResource(StringIds.credit_card_manage_added, item.addDate), fontSize = 11.dp.toTextUnit(), color = colorResource(ColorIds.black_700))
        }
        if (item.isDefault) {
            Text(text = stringResource(StringIds.credit_card_manage_default_mark), color = Color(themeColor), fontSize = 13.dp.toTextUnit())
        } else {
            Text(
                modifier = Modifier.clickableEx(true) { onActionClick(item) },
                text = stringResource(StringIds.credit_card_manage_set_default),
                color = Color(themeColor),
                fontSize = 13.dp.toTextUnit()
            )
        }
    }
}
