package com.torlanix.brivanor

import android.os.Bundle
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The point swap relay (route args: NavigationPageActivityArgs): the shop's PointSwapRelay page, with the route's arguments as its query. */
class PointSwapRelayWebView : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("PointSwapRelay", args))
}
