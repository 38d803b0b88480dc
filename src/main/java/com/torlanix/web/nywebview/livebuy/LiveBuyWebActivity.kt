package com.torlanix.web.nywebview.livebuy

import android.os.Bundle
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment
import web.WebUrls

/** The live-buy page (LiveBuyWebActivityArgs): its URL, else the shop's LiveBuy page. */
class LiveBuyWebActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page =
        WebPageFragment.Page(LiveBuyWebActivityArgs.fromBundle(extras).url.ifEmpty { WebUrls.getPageUrl("LiveBuy", null) })
}
