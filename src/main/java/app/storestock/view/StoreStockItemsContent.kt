/*
 * Renders a store stock screen in Jetpack Compose: an optional description line, then either an
 * empty-state illustration with a message or a scrollable list of store rows.
 * StoreStockItemsContent picks between the two from whether the list is empty, and builds one
 * StoreStockItem per entry from its store name and stock state. Taps go back out through
 * onItemClick with the whole StoreStockItemData of the tapped row.
 */
package app.storestock.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.activity.handlers.R_DrawableRes
import app.activity.handlers.R_StringRes
import com.torlanix.data.model.storestock.StoreStockItemData
import composeutil.iconFontFamily
import composeutil.itemClickable
import composeutil.toSp
import resources.ColorRes
import resources.StringRes2
import textutil.StringUtils2

/**
 * Fills all the space it is given and centres the illustration above the no-result message, so it
 * sits in the middle of the area below any description.
 */
@Composable
fun StoreStockEmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R_DrawableRes.bg_no_retail_store_search_result),
            contentDescription = "EmptyImage"
        )
        Text(
            text = stringResource(id = R_StringRes.store_stock_no_result),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

@Composable
fun StoreStockItem(
    storeName: String,
    storeState: String,
    onClick: () -> Unit
) {
    // Padding comes before itemClickable in the chain, so the 12dp vertical margins lie outside
    // the tap area.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .itemClickable(true) { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill = false lets the name group take only the width it needs, yet shrink
        // and wrap when a long name would crowd out the state text. SpaceBetween keeps the state
        // at the right edge.
        Row(
            modifier = Modifier
                .weight(1f, fill = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The pin is a character drawn in the icon font rather than an image, so it takes its
            // colour and size like text.
            Text(
                text = stringResource(id = StringRes2.ico_map_pin),
                color = colorResource(id = ColorRes.cms_color_regularBlue),
                fontSize = 20.dp.toSp(),
                fontFamily = iconFontFamily()
            )
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = storeName,
                color = colorResource(id = ColorRes.cms_color_regularBlue),
                fontSize = 15.dp.toSp()
            )
        }
        // Capped at 160dp so a long stock state wraps instead of squeezing the name. End alignment
        // keeps wrapped lines flush right, and align(Top) overrides the row's centring to line up
        // with the name.
        Text(
            modifier = Modifier
                .widthIn(max = 160.dp)
                .padding(start = 6.dp)
                .align(Alignment.Top),
            text = storeState,
            color = colorResource(id = ColorRes.cms_text_default_color),
            fontSize = 15.dp.toSp(),
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun StoreStockItemsContent(
    data: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit
) {
    // Remembered so the scroll position survives recomposition when data or description change.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Skipped when StringUtils2.isBlank reports the text blank, so no empty header with 10dp
        // padding is drawn.
        if (!StringUtils2.isBlank(description)) {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)
            )
        }
        // An empty list replaces the LazyColumn with the empty-state view, while the description
        // still shows above it.
        if (data.isEmpty()) {
            StoreStockEmptyContent()
        } else {
            LazyColumn(state = state) {
                // Keys come from storeId, so each storeId must be unique in the list, since
                // Compose rejects duplicate keys at runtime. contentType returns null for every
                // row, so all rows share one reuse pool.
                items(
                    count = data.count(),
                    key = { data[it].storeId },
                    contentType = { null }
                ) {
                    // The click lambda captures this entry, so onItemClick receives the full
                    // StoreStockItemData, not just the two strings shown.
                    val itemIndexData = data[it]
                    StoreStockItem(
                        storeName = itemIndexData.storeName,
                        storeState = itemIndexData.stockState,
                        onClick = {
                            onItemClick(itemIndexData)
                        }
                    )
                }
            }
        }
    }
}
