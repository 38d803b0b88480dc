package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** The member's favourite store: the shop's BindingFavoriteLocation page, with the route's arguments as its query. */
class BindingFavoriteLocationFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("BindingFavoriteLocation", args))
}
