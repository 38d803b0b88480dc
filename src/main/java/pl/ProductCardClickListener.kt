package pl

import android.content.Context
import k5.ProductNavigator
import ul.ItemClickListener
import vl.ItemInfo

class ProductCardClickListener(val context: Context) : ItemClickListener {
    /**
     * The position is ignored; only the item's data decides where to navigate.
     */
    override fun onItemClick(position: Int, info: ItemInfo) {
        ProductNavigator.create(info.data, false).navigate(context, null)
    }
}
