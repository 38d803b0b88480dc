/*
 * Implements three listener interfaces over one untyped target: cart calculation results go to a
 * function target, while staff board clicks need a ProductFirstScreenFragment target to track the
 * click and then navigate.
 */
package app.activity.handlers

import analytics.Tracker
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import common.UrlHelper
import resources.R
import shoppingcart.ShoppingCartCalculator
import staffboard.StaffBoardListener
import staffboardmodel.StaffBoardItem
import styling.StaffBoardClickListener
import urlroute.UriRouter

/**
 * Holds either the cart calculation callback or the product fragment, depending on which listener is used.
 */
class ProductStaffBoardCallback(private val target: Any) : ShoppingCartCalculator.OnCalculateListener, StaffBoardClickListener, StaffBoardListener {
    override fun onCalculated(cart: ShoppingCartV4) {
        // The cast checks only that target is a one-argument function and throws
        // ClassCastException otherwise; the function's return value is ignored.
        @Suppress("UNCHECKED_CAST")
        val onCalculateShoppingCart = target as (ShoppingCartV4) -> Any?
        onCalculateShoppingCart(cart)
    }

    override fun onStaffBoardClick(boardV2: StaffBoardItem) {
        val fragment = target as ProductFirstScreenFragment
        // The board URL comes from the shop's mobile site URL, the board id and the fixed "tw"
        // argument; the same URL is tracked first and then routed.
        val hostPath = UrlHelper.getStaffBoardUrl(AppConfig.getShopMobileSiteUrl(), boardV2.boardId, "tw")
        trackProductStaffBoardDetailById(fragment, boardV2.boardId, hostPath)
        UriRouter.route(hostPath, null).navigate(fragment.activity, null)
    }

    private fun trackProductStaffBoardDetailById(fragment: ProductFirstScreenFragment, boardId: String, hostPath: String) {
        // Sends the click event with string resources as labels and the fragment's salePageId
        // converted to text.
        Tracker.getInstance().trackStaffBoardClick(
                null,
                fragment.getString(R.string.fa_staff_board_related_styling),
                boardId,
                fragment.getString(R.string.fa_staff_board_detail_page),
                fragment.getString(R.string.fa_sale_page),
                fragment.salePageId.toString(),
                hostPath,
                fragment.getString(R.string.fa_tw_staff_board))
    }
}
