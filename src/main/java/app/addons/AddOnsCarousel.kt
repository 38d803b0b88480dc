/*
 * Renders a horizontal row of product tiles, each an Android view hosted in Compose, and may add a
 * trailing button at the end. ItemViewCreator supplies each tile's view: it asks the slot factory
 * for one, with ItemViewFactory as the builder. BindItemViewLambda then resets that view and binds
 * it to the product's id. The trailing button passes its clicks to the supplied listener, which
 * defaults to an empty action.
 */
package app.addons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.addtocart.ListItem
import com.torlanix.R
import tp.ComposableSlotFactory

@Composable
internal fun AddOnsCarousel(position: Int, cartCount: Int, products: MutableList<ListItem>, viewCollection: ComposableSlotFactory, viewModelStoreOwner: ViewModelStoreOwner?, onCarouselItemClickListener: () -> Unit = NoOpAction) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // An explicit owner takes priority; otherwise the composition's owner is used. That owner can
    // itself be null, and then tiles are reset but never bound.
    val viewModelStoreOwnerTmp = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each row key is the item's id, so ids must be unique within the list; a tile keeps its
        // view state when products are reordered, because its key follows it.
        itemsIndexed(products, key = ItemKeyLambda) { _, item ->
            BindItemViewLambda(viewModelStoreOwnerTmp, lifecycleOwner, item).let {
                // The factory runs only when a view is created, but the update lambda runs after
                // creation and again whenever a new lambda arrives on recomposition. That is why
                // the dispose-and-bind step lives in update.
                AndroidView(
                    modifier = Modifier.wrapContentWidth(),
                    factory = ItemViewCreator(viewCollection, position),
                    update = it
                )
            }
        }
        // Extra trailing tile shown unless the count matches the listed products.
        if (cartCount != products.size) {
            // For example, cartCount 5 with 3 products shows this tile, while cartCount 3 with 3
            // products hides it.
            item {
                Box(
                    Modifier
                        .width(115.dp)
                        .height(115.dp)) {
                    // The button fills the 115 dp square, less 16 dp of padding on every side, and
                    // draws the more-add-ons icon without a content description.
                    IconButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(16.dp),
                        onClick = ActionWrapper(onCarouselItemClickListener)
                    ) {
                        Image(painter = painterResource(id = R.drawable.more_addons_icon), null)
                    }
                }
            }
        }
    }
}
