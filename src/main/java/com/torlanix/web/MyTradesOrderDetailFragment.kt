package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** An order's detail: the shop's MyTradesOrderDetail page, with the route's arguments as its query. */
class MyTradesOrderDetailFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("MyTradesOrderDetail", args))
}
