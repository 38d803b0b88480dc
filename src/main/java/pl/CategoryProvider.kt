/*
 * Reads callbacks.categoryOrder afresh on each call, giving the current category order.
 */
package pl

import com.torlanix.category.CategoryOrder
import ql.CategoryScreenCallbacks

class CategoryProvider(val callbacks: CategoryScreenCallbacks) : () -> CategoryOrder {
    override fun invoke(): CategoryOrder = callbacks.categoryOrder.value
}
