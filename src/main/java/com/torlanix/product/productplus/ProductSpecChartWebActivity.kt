package com.torlanix.product.productplus

import android.os.Bundle
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment

/** The product's spec chart (ProductSpecChartWebActivityArgs): the chart's HTML under its title. */
class ProductSpecChartWebActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = ProductSpecChartWebActivityArgs.fromBundle(extras)
        return WebPageFragment.Page(null, args.webviewContent, args.specChartTitle)
    }
}
