/*
 * Turns the route's arguments into the page to load: the sale page id becomes the only argument of
 * the shop's AddOnsDetail page.
 */
package com.torlanix.web.nywebview.addons

import android.os.Bundle
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The sale page's add-ons (AddOnsDetailWebArgs): the shop's AddOnsDetail page. */
class AddOnsDetailWebActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = AddOnsDetailWebArgs.fromBundle(extras)
        // The id is put as a string, so the page reads it as text.
        return WebPageFragment.Page(WebUrls.getPageUrl("AddOnsDetail", Bundle().apply { putString("salePageId", args.salePageId) }))
    }
}
