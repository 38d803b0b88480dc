package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** The member's regular orders: the shop's RegularOrder page, with the route's arguments as its query. */
class RegularOrderFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("RegularOrder", args))
}
