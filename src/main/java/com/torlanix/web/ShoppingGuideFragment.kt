package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** The shopping guide (route args: NavigationPageActivityArgs): the shop's ShoppingGuide page, with the route's arguments as its query. */
class ShoppingGuideFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("ShoppingGuide", args))
}
