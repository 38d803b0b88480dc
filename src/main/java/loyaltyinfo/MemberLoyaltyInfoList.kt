package loyaltyinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brivanor.viewholder.LoyaltyInfoItem
import pl.callComposable

/**
 * The member zone's loyalty info rows, in [composer]: the entry point that the first commit's
 * MemberLoyaltyInfoContent calls with the composer it was handed.
 */
fun MemberLoyaltyInfoList(modifier: Modifier?, items: List<LoyaltyInfoItem>, composer: Composer, changed: Int, default: Int) =
    callComposable(composer, changed) { LoyaltyInfoRows(modifier, items) }

/** Each row's title and value, a tap running its action. */
@Composable
private fun LoyaltyInfoRows(
    modifier: Modifier?,
    items: List<LoyaltyInfoItem>,
) {
    Column(modifier ?: Modifier) {
        items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(item.title)
                Text(item.value)
            }
        }
    }
}
