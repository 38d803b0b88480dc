/*
 * Stores received items in the fragment's holder; null data throws NullPointerException.
 */
package search

import com.torlanix.search.SearchPageFragment

class SaveItemsLambda(val fragment: SearchPageFragment) : (List<*>?) -> Unit {
    override fun invoke(data: List<*>?) {
        fragment.storeHolder.setItems(data!!)
    }
}
