package com.torlanix.brivanor.v2.virtualproduct

import android.os.Bundle
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The member's virtual products: the shop's VirtualProduct page, with the route's arguments as its query. */
class VirtualProductWebViewFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("VirtualProduct", args))
}
