/*
 * Builds the SKU dialog's argument bundle and shows that bundle as its view. create() picks the
 * SKU and shop from the sale page and app config, newInstance() writes the bundle, and
 * onCreateView passes the title and bundle to RouteTargetActivity.argsView.
 */
package com.torlanix.product.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.routing.RouteTargetActivity
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.salepage.SalePageRegular
import shoppingcart.AddToCartMode

/** The SKU sheet of a sale page, in its plainest form: its title and args. */
class ProductSKUDialogFragment : DialogFragment() {
    /**
     * The view is built only from the arguments bundle, so both factories must set it before the
     * dialog is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RouteTargetActivity.argsView(requireContext(), getString(R.string.product_sku_title), arguments)

    companion object {
        /** The SKU sheet of a card's sale page, opened for [mode]'s cart. */
        fun create(salePage: SalePageRegular, regularOrder: Boolean, mode: AddToCartMode, skuId: Int?, specChart: String?, selected: List<Any>) =
            newInstance(salePage.salePageId, skuId ?: salePage.skuPropertySetList.firstOrNull()?.SaleProductSKUId, AppConfig.getShopId(), specChart, mode.cartType().name, 1).apply {
                // Quantity always starts at 1. With no skuId, the first SKU of the sale page's
                // property set is used, or none if that list is empty.
                requireArguments().putBoolean("regularOrder", regularOrder)
            }

        fun newInstance(productId: Int, skuId: Int?, shopId: Int, specChart: String?, mode: String, quantity: Int) =
            ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("salePageId", productId)
                    // A null skuId leaves the key out of the bundle instead of storing a value.
                    skuId?.let { putInt("skuId", it) }
                    putInt("shopId", shopId)
                    putString("specChart", specChart)
                    putString("mode", mode)
                    putInt("quantity", quantity)
                }
            }
    }
}
