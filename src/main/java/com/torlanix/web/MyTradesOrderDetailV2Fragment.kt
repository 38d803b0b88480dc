package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** An order's detail: the shop's MyTradesOrderDetailV2 page, with the route's arguments as its query. */
class MyTradesOrderDetailV2Fragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("MyTradesOrderDetailV2", args))
}
