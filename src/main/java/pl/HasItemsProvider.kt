/*
 * Reports whether the view model holds any products, reading the list on each call.
 */
package pl

import ol.ProductListViewModel

class HasItemsProvider(val viewModel: ProductListViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.products.value.isNotEmpty()
}
