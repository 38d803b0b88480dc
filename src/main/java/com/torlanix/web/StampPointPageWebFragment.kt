package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** The member's stamp points (route args: StampPointPageWebFragmentArg): the shop's StampPoint page, with the route's arguments as its query. */
class StampPointPageWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("StampPoint", args))
}
