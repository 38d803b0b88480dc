package com.torlanix.brivanor.v3.level

import android.os.Bundle
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The member's level (route args: MemberLevelWebFragmentArgs): the shop's MemberLevel page, with the route's arguments as its query. */
class MemberLevelWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("MemberLevel", args))
}
