package com.torlanix.web

import android.os.Bundle
import web.WebUrls

/** The social page (route args: FeverSocialWebFragmentArgs): the shop's FeverSocial page, with the route's arguments as its query. */
class FeverSocialWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("FeverSocial", args))
}
