package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import web.WebUrls

/**
 * Web content (route "com.torlanix.web.WebViewContentActivity", WebActivityArgs): the given URL or
 * HTML, else the shop's web page that targetName names (its last part) with targetArguments.
 */
class WebViewContentActivity : WebPageActivity() {
    override fun page(extras: Bundle): WebPageFragment.Page {
        val args = WebActivityArgs.fromBundle(extras)
        val url = when {
            !args.extraUrl.isNullOrEmpty() -> args.extraUrl
            !args.extraHtml.isNullOrEmpty() || args.targetName.isNullOrEmpty() -> null
            else -> WebUrls.getPageUrl(args.targetName.substringAfterLast('.'), args.targetArguments)
        }
        return WebPageFragment.Page(url, args.extraHtml, pageTitleShown = args.isModifyTitle)
    }
}
