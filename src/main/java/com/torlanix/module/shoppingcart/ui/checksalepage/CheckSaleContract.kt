package com.torlanix.module.shoppingcart.ui.checksalepage

import com.torlanix.data.model.shoppingcart.v4.PromotionList

interface CheckSaleContract {
    /** What a row's taps ask of the check-sale page. */
    interface ItemPresenter {
        fun openPromotion(promotion: PromotionList)
        fun showIncompatible(title: String)
    }
}
