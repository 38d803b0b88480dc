/*
 * Shows mixed rows by routing each position to a delegate: getItemViewType stores the delegate's
 * index as the view type, and onCreateViewHolder and onBindViewHolder look that index up again.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose row kinds are [TypedDelegate]s: an item's view type is the index of the
 * first delegate that takes it.
 */
open class ListDelegationAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    val delegatesManager = DelegatesManager<T>()

    override fun getItemViewType(position: Int): Int = delegatesManager.viewTypeOf(getItem(position), currentList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.delegate(viewType).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.delegate(holder.itemViewType).bind(getItem(position), holder, emptyList())
    }

    class DelegatesManager<T> {
        private val delegates = mutableListOf<TypedDelegate<T, *>>()

        fun addDelegate(delegate: TypedDelegate<T, *>) {
            delegates += delegate
        }

        /**
         * A view type with no delegate at that index throws IndexOutOfBoundsException.
         */
        fun delegate(viewType: Int): TypedDelegate<T, *> = delegates[viewType]

        fun viewTypeOf(item: T, items: List<T>): Int {
            // The order of registration sets priority: with delegates [A, B] that both accept an
            // item, the view type is 0. An item that no delegate takes throws
            // IllegalStateException.
            val index = delegates.indexOfFirst { it.isForItem(item, items) }
            check(index >= 0) { "No row kind for $item" }
            return index
        }
    }
}
