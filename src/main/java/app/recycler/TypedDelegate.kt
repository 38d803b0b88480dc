package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a list of [B]: it says which items it shows ([isForItem]), makes their view
 * holders and binds an item of its own type [I] to one.
 */
abstract class TypedDelegate<B, I : B> {

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun isForItem(item: B, items: List<B>): Boolean

    abstract fun onBindItem(item: I, holder: RecyclerView.ViewHolder, payloads: List<Any?>)

    /** Binds [item], which [isForItem] accepted, to [holder]. */
    @Suppress("UNCHECKED_CAST")
    fun bind(item: B, holder: RecyclerView.ViewHolder, payloads: List<Any?>) = onBindItem(item as I, holder, payloads)
}
