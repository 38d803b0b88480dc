/*
 * Lists the check-sale page's rows from items, which the page replaces whole. A PromotionItem gets
 * view type 1 and a PromotionViewHolder whose views are looked up here; any other item gets type 0
 * and a SalePageViewHolder. Both holders bind through BaseViewHolder.bind and report taps to the
 * fragment: promotion rows take it as their item presenter, and sale page rows call its presenter
 * and onSalePageAction.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.checkout.SalePageAction
import app.shoppingcart.checksale.PromotionItem
import app.shoppingcart.checksale.PromotionViewHolder
import cartitem.ItemWrapper
import com.torlanix.R
import listitem.ListItem

/** The check-sale page's rows: the cart's promotions, then its sale pages. */
class CheckSaleAdapter(private val fragment: ShoppingCartCheckSalePageFragment) : RecyclerView.Adapter<CheckSaleAdapter.BaseViewHolder>() {
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(holder: ListItem)
    }

    /**
     * Replaced by the page, which then notifies this adapter; the adapter itself never sends
     * change notifications.
     */
    var items: List<ListItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Every item that is not a PromotionItem is taken as a sale page, so its holder casts the item
     * to ItemWrapper.
     */
    override fun getItemViewType(position: Int) = if (items[position] is PromotionItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            return SalePageViewHolder(inflater.inflate(R.layout.shoppingcart_salepage_item, parent, false), fragment)
        }
        val view = inflater.inflate(R.layout.shoppingcart_promotion_item, parent, false)
        // The promotion holder's views are set one by one after it is built, so every id must
        // exist in the promotion layout; requireViewById throws if one does not.
        return PromotionViewHolder(view).apply {
            promotionTypeText = view.requireViewById(R.id.promotion_type)
            promotionConditionText = view.requireViewById(R.id.promotion_condition)
            promotionTitleText = view.requireViewById(R.id.promotion_title)
            discountText = view.requireViewById(R.id.promotion_discount)
            incompatibleText = view.requireViewById(R.id.promotion_incompatible_text)
            incompatibleContainer = view.requireViewById(R.id.promotion_incompatible)
            clickableContainer = view.requireViewById(R.id.promotion_clickable)
            eCouponGroup = view.requireViewById(R.id.promotion_ecoupon_group)
            arrowImage = view.requireViewById(R.id.promotion_arrow)
            itemPresenter = fragment
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])

    /** A sale page of the cart: selected for checkout or not, sold out or not; change its quantity, remove it or move it to the favourites. */
    class SalePageViewHolder(view: View, private val fragment: ShoppingCartCheckSalePageFragment) : BaseViewHolder(view) {
        override fun bind(holder: ListItem) {
            // Rows of view type 0 must be ItemWrapper, or this cast throws.
            val item = holder as ItemWrapper
            val page = item.salePage
            itemView.requireViewById<TextView>(R.id.shoppingcart_item_title).text = page.title
            itemView.requireViewById<TextView>(R.id.shoppingcart_item_price).text =
                itemView.context.getString(R.string.shoppingcart_item_price, fragment.price(page.price), page.qty)
            itemView.requireViewById<TextView>(R.id.shoppingcart_item_sold_out).visibility = if (page.isSoldOut) View.VISIBLE else View.GONE
            itemView.requireViewById<CheckBox>(R.id.shoppingcart_item_select).apply {
                // The old listener is removed before isChecked is set, because otherwise a
                // recycled holder's listener would fire during binding and change the selection of
                // the row it showed before.
                setOnCheckedChangeListener(null)
                isChecked = page.isSelected
                isEnabled = !page.isSoldOut
                // A change sends a copy of the page with the new selection; the page bound here is
                // left as it was.
                setOnCheckedChangeListener { _, checked -> fragment.getPresenter().selectItem(ItemWrapper(page.copy(isSelected = checked))) }
            }
            itemView.requireViewById<Button>(R.id.shoppingcart_item_qty).apply {
                text = context.getString(R.string.shoppingcart_item_qty, page.qty)
                // The position is read at tap time, so it stays right after rows above have moved.
                // It indexes the whole items list, promotions included.
                setOnClickListener { fragment.onSalePageAction(bindingAdapterPosition, SalePageAction.ChangeQuantity) }
            }
            itemView.requireViewById<Button>(R.id.shoppingcart_item_remove).setOnClickListener {
                fragment.onSalePageAction(bindingAdapterPosition, SalePageAction.Remove)
            }
            itemView.requireViewById<Button>(R.id.shoppingcart_item_favorite).setOnClickListener {
                fragment.onSalePageAction(bindingAdapterPosition, SalePageAction.MoveToFavorite)
            }
        }
    }
}
