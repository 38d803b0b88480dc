/*
 * Picks the sale page bundle page from the route's arguments and shows it under the given title. A
 * non-empty URL is loaded as is; an empty one builds the shop's SalePageBundle page.
 */
package com.torlanix.web.nywebview.salepagebundle

import android.os.Bundle
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The sale page's bundle (SalePageBundleWebArgs): its URL, else the shop's SalePageBundle page. */
class SalePageBundleWebActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = SalePageBundleWebArgs.fromBundle(extras)
        val url = args.url.ifEmpty {
            // The page gets the sale page id, shop id and source: the two ids as ints, the source
            // as a string.
            WebUrls.getPageUrl("SalePageBundle", Bundle().apply {
                putInt("salePageId", args.salePageId)
                putInt("shopId", args.shopId)
                putString("source", args.source)
            })
        }
        return WebPageFragment.Page(url, title = args.title)
    }
}
