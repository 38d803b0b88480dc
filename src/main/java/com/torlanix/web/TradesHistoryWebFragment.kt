package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import web.WebUrls

/** The member's trades history (TradesHistoryWebFragmentArgs): its URL, else the shop's TradesHistory page. */
class TradesHistoryWebFragment : WebPageFragment() {
    override fun page(args: Bundle): Page =
        Page(TradesHistoryWebFragmentArgs.fromBundle(args).url.ifEmpty { WebUrls.getPageUrl("TradesHistory", null) })
}
