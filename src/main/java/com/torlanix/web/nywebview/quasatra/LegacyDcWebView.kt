package com.torlanix.web.nywebview.quasatra

import android.os.Bundle
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.web.WebPageActivity
import com.torlanix.web.WebPageFragment

/** A legacy design-cloud page (LegacyDcWebArgs): its URL under its title. */
class LegacyDcWebView : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = LegacyDcWebArgs.fromBundle(extras)
        return WebPageFragment.Page(args.url, title = args.title)
    }
}
