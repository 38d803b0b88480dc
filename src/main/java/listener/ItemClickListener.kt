package listener

import productinfo.ItemInfo

/** A tap on a product card: its position and its item. */
fun interface ItemClickListener {
    fun onItemClick(position: Int, info: ItemInfo)
}
