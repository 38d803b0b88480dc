/*
 * True when the current filter keyword has zero length, read on each call.
 */
package pl

import ol.ProductListViewModel

class IsEmptyKeywordProvider(val viewModel: ProductListViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.filter.value.keyword.length == 0
}
