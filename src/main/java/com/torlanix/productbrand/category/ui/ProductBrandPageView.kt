/*
 * Composes the brand page from a ProductListViewModel. State holders for layout, order, category
 * tree and brand filter are remembered once and handed to the header. A two-column lazy grid then
 * lays out the header, the ad rows, the count line and the product cards. Each card is a classic
 * Android view that ViewBinder binds to the screen's view model store and lifecycle.
 */
package com.torlanix.productbrand.category.ui

import android.view.View
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ol.ProductListViewModel
import pl.AdsKeyProvider
import pl.BrandPageItemComposable
import pl.DisplayMode
import pl.FullLineItemSpan
import pl.FullSpanItemSpan
import pl.GridSpanProvider
import pl.IsEmptyKeywordProvider
import pl.ItemKeyFunction
import pl.LoadMoreAction
import pl.ProductCardViewLambda
import pl.SalePageListComposable
import pl.SpanLookup
import pl.ViewBinder
import ql.BrandFilterState
import ql.CategoryScreenCallbacks
import ql.CategoryTreeCallbacks
import tp.ComposableSlotFactory

/**
 * The brand page: its header (brand filter, category tree, order, layout), the brand's ads, the
 * product count and the product cards, the next page loaded when the last card shows.
 */
@Composable
fun ProductBrandPageView(viewModel: ProductListViewModel) {
    // Layout starts as the grid. GridSpanProvider and the card factory both read this state, so
    // switching it changes spans and recreates the cards.
    val displayMode = remember { mutableStateOf(DisplayMode.Grid) }
    // remember without keys builds these holders on the first composition only, and they keep the
    // viewModel given then.
    val screenCallbacks = remember { CategoryScreenCallbacks(viewModel.categoryOrder, viewModel::setOrder, displayMode) }
    val treeCallbacks = remember {
        // derivedStateOf makes the tree react only to changes in the filter's categoryId, not to
        // other fields of the filter.
        CategoryTreeCallbacks(viewModel.categories, derivedStateOf { viewModel.filter.value.categoryId }, viewModel::selectCategory)
    }
    val filterState = remember { BrandFilterState(viewModel.brands, viewModel.brandId, viewModel::selectBrand) }
    val productCount = remember { derivedStateOf { viewModel.totalCount.value } }
    val slotFactory = remember { ComposableSlotFactory() }
    val storeOwner = LocalViewModelStoreOwner.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // These state reads make the grid recompose whenever the product or ad list is replaced.
    val products = viewModel.products.value
    val ads = viewModel.adItems.value
    val header = BrandPageItemComposable(viewModel, treeCallbacks, filterState, screenCallbacks, viewModel.brandName.value)
    val countLine = SalePageListComposable(IsEmptyKeywordProvider(viewModel), productCount)
    // Two fixed columns. FullLineItemSpan items take both columns.
    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
        item(span = FullLineItemSpan) { header.invoke(this, currentComposer, 0) }
        // Keys from AdsKeyProvider keep each ad's slot stable when the ad list changes.
        items(ads.size, key = { AdsKeyProvider(ads[it]) }, span = SpanLookup(FullSpanItemSpan, ads)) {
            Text(ads[it].title, Modifier.padding(8.dp))
        }
        item(span = FullLineItemSpan) { countLine.invoke(this, currentComposer, 0) }
        itemsIndexed(products, key = ItemKeyFunction, span = GridSpanProvider(displayMode)) { index, item ->
            // A new layout takes the card view of that layout.
            key(displayMode.value) {
                // factory runs only when a card view is first created under the current layout
                // key. update runs on recomposition to bind the current item.
                AndroidView(
                    factory = { context -> ProductCardViewLambda(displayMode, slotFactory).invoke(context) as View },
                    update = ViewBinder(storeOwner, lifecycleOwner, item),
                )
            }
            // Keyed by the list size, the effect fires once per page. For example, with 20
            // products the card at index 19 triggers loading, and once 40 arrive the card at index
            // 39 does.
            if (index == products.lastIndex) {
                LaunchedEffect(products.size) { LoadMoreAction(viewModel).invoke() }
            }
        }
    }
}
