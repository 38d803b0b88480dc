package com.torlanix.product.deliverypayment

import android.os.Bundle
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The payment promotions (route args: PayPromotionWebFragmentArgs): the shop's PayPromotion page, with the route's arguments as its query. */
class PayPromotionWebViewFragment : WebPageFragment() {
    override fun page(args: Bundle): Page = Page(WebUrls.getPageUrl("PayPromotion", args))
}
