package com.torlanix.module.shoppingcart.ui.checksalepage

import cartitem.ItemWrapper

/** The check-sale page's selection of all its sale pages at once. */
class CheckSaleViewModel(private val fragment: ShoppingCartCheckSalePageFragment) {
    fun setAllSelected(selected: Boolean) {
        fragment.getPresenter().getShoppingCart()?.shoppingCartData?.salePageList.orEmpty()
            .filter { it.isSelected != selected }
            .forEach { fragment.getPresenter().selectItem(ItemWrapper(it.copy(isSelected = selected))) }
    }
}
