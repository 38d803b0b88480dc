/*
 * Shows the basket's lines in a RecyclerView and builds each row in code: a vertical LinearLayout
 * with the line's text above a move-to-favourites label. The caller sets items and the callbacks
 * on the adapter, and the adapter reads them at bind time.
 */
package promotebasket

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import promotion.PromotionStrings

/** The basket's lines: each its title, SKU and quantity, and a button that moves it to the favourites. */
class BasketAdapter : RecyclerView.Adapter<BasketAdapter.LineHolder>() {
    /**
     * Read by position at each bind, and its size is the item count.
     */
    @JvmField
    var items: List<BasicBasketSalePageList> = emptyList()

    @JvmField
    var listener: BasketLayout.OnBasketItemClickListener? = null

    /**
     * When this is null, tapping the label does nothing.
     */
    @JvmField
    var onMoveToFav: ((BasicBasketSalePageList) -> Unit)? = null

    class LineHolder(val text: TextView, val moveToFav: TextView, view: LinearLayout) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder {
        val text = TextView(parent.context)
        val moveToFav = TextView(parent.context).apply { setText(PromotionStrings.basket_move_to_fav) }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(moveToFav)
        }
        return LineHolder(text, moveToFav, row)
    }

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = items[position]
        // A null title or SKU is dropped before the join. For example, title "Tee" with no SKU and
        // qty 2 gives "Tee x2".
        holder.text.text = listOfNotNull(line.title, line.skuProperty, "x${line.qty}").joinToString(" ")
        // The click listener is set again on every bind, so a recycled row acts on the line it now
        // shows, not on the line it showed before.
        holder.moveToFav.setOnClickListener { onMoveToFav?.invoke(line) }
    }

    override fun getItemCount(): Int = items.size
}
