package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the product's spec chart: the chart's HTML and its title
 * (router.routes.ProductSpecChartArgsBundler; the content's key is prefixed).
 */
data class ProductSpecChartWebActivityArgs(val webviewContent: String, val specChartTitle: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductSpecChartWebActivityArgs = ProductSpecChartWebActivityArgs(
            bundle.getString("com.torlanix.product.specchart.webviewContent") ?: "",
            bundle.getString("specChartTitle") ?: "",
        )
    }
}
