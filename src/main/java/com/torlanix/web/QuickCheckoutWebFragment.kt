package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** Quick checkout (route args: QuickCheckoutWebFragmentArgs): the shop's QuickCheckout page, with the route's arguments as its query. */
class QuickCheckoutWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("QuickCheckout", args))
}
