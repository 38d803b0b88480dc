/*
 * Picks the extra purchase list page from the route's arguments. A non-empty URL is loaded as
 * given, and only an empty one falls back to the shop's list page for the sale page.
 */
package com.torlanix.web.nywebview.addons

import android.os.Bundle
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The add-ons extra purchase list (AddOnsExtraPurchaseListWebArgs): its URL, else the shop's list page. */
class AddOnsExtraPurchaseListWebActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = AddOnsExtraPurchaseListWebArgs.fromBundle(extras)
        // ifEmpty runs its block only for an empty string, so any given URL wins as is.
        return WebPageFragment.Page(args.url.ifEmpty {
            WebUrls.getPageUrl("AddOnsExtraPurchaseList", Bundle().apply { putString("salePageId", args.salePageId) })
        })
    }
}
