package pl

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R

/** The line over a product list: how many products it holds (a keyword search shows its own). */
object SalePageListHeader {
    fun Header(isKeywordEmpty: Boolean, composer: Composer, count: Int, changed: Int) = callComposable(composer, changed) {
        if (isKeywordEmpty) {
            Text(stringResource(R.string.brand_page_item_count, count), Modifier.padding(8.dp))
        }
    }
}
