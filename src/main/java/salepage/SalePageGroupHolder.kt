package salepage

import productinfo.ItemInfo

/** A card that shows a group of sale pages, one at a time, and tells which one was picked. */
interface SalePageGroupHolder {
    val salePageGroupView: SalePageGroupView

    interface SalePageGroupView {
        fun setOnGroupItemClickListener(listener: (ItemInfo) -> Unit)
    }
}
