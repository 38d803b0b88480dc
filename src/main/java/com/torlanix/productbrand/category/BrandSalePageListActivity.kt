package com.torlanix.productbrand.category

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.productbrand.category.ui.ProductBrandPageView
import kotlinx.coroutines.launch
import ol.ProductListItem
import ol.ProductListViewModel
import repository.ViewModelStoreHolder

/**
 * The brand route's target (args brandName, sortMode, categoryId): the brand page, its products on
 * the product cards of the screen's card view model.
 */
class BrandSalePageListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras
        val brandName = args?.getString("brandName").orEmpty()
        title = brandName
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ProductListViewModel(AppConfig.getShopId(), brandName, args?.getString("sortMode"), args?.getInt("categoryId")?.takeIf { it != 0 }) as T
        })[ProductListViewModel::class.java]
        val cards = ViewModelProvider(this, ProductViewModelFactory(this, ViewModelStoreHolder()))[ProductCardViewModel::class.java]
        // Each product's card reads its item from the card view model, by sale page id.
        lifecycleScope.launch {
            snapshotFlow { viewModel.products.value }.collect { products ->
                products.forEach { (it as? ProductListItem)?.let { item -> cards.putItem(item.id, item.info) } }
            }
        }
        setContent { ProductBrandPageView(viewModel) }
        if (savedInstanceState == null) viewModel.reload()
    }
}
