package com.torlanix.brivanor

import android.os.Bundle
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The member's accumulated spending (route args: AccumulativeConsumptionWebFragmentArgs): the shop's AccumulativeConsumption page, with the route's arguments as its query. */
class AccumulativeConsumptionWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("AccumulativeConsumption", args))
}
