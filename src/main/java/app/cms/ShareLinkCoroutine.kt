/*
 * Shares a CMS custom page. It builds a link for the page path, shortens it through the short-link
 * service, and opens sharing with the page title and short URL. It then sends an analytics share
 * event carrying that short URL. Any throwable skips the remaining steps and is logged only when
 * logErrors is true.
 */
package app.cms

import analytics.Analytics
import com.torlanix.R
import logging.CoroutineErrorLogger
import app.share.LinkCreator
import app.share.LinkType
import app.share.ShareContent
import app.share.ShareRequest
import app.shortlink.ShortLinkRequest
import app.shortlink.ShortLinkService
import com.torlanix.cms.CustomPageFragment

internal suspend fun shareLinkCoroutine(
    logErrors: Boolean,
    shareArgs: ShareContent.CustomPage,
    fragment: CustomPageFragment
) {
    try {
        val source = LinkCreator().createLink(LinkType.CmsCustomPage, shareArgs.path)
        val short = ShortLinkService.shorten(ShortLinkRequest(source))

        ShareRequest.ShareRequestBuilder()
            .shareTitle(shareArgs.title)
            .shareUrl(short)
            .build()
            .share(fragment.activity)

        Analytics.getInstance().sendShareEvent(
            fragment.getString(R.string.fa_share_button),
            fragment.pageName,
            fragment.pageId,
            fragment.getString(R.string.fa_custom_page),
            fragment.pageName,
            short
        )
    } catch (e: Throwable) {
        if (logErrors) CoroutineErrorLogger.log(e)
    } finally {
        // Runs after success and after failure alike, so the fragment's loading indicator is
        // dismissed in both cases.
        fragment.dismissLoading()
    }
}
