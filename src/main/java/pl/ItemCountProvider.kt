/*
 * Counts the ad items plus one, so 3 ad items give 4.
 */
package pl

import ol.ProductListViewModel

class ItemCountProvider(val viewModel: ProductListViewModel) : () -> Int {
    override fun invoke(): Int = viewModel.adItems.value.size + 1
}
