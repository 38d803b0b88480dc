package com.torlanix.product.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.routing.RouteTargetActivity
import com.torlanix.R

/** The SKU sheet of a sale page, in its plainest form: its title and args. */
class ProductSKUDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RouteTargetActivity.argsView(requireContext(), getString(R.string.product_sku_title), arguments)

    companion object {
        fun newInstance(productId: Int, skuId: Int?, shopId: Int, specChart: String?, mode: String, quantity: Int) =
            ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("salePageId", productId)
                    skuId?.let { putInt("skuId", it) }
                    putInt("shopId", shopId)
                    putString("specChart", specChart)
                    putString("mode", mode)
                    putInt("quantity", quantity)
                }
            }
    }
}
