/*
 * Callback that hides the fragment's progress bar and builds a share request. The request is
 * titled with the ShareContext description and links to the given URL. Sharing then starts from
 * the fragment's context.
 */
package garlero

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment
import wn.ShareHelper
import app.share.ShareRequest

internal class ShareAppLambda(private val fragment: NavigationPageFragment) : (String) -> Unit {
    override fun invoke(webViewUrl: String) {
        val shareContext = ShareHelper.ShareContext(fragment.context)

        try {
            fragment.progressBar.value.visibility = View.GONE

            val shareSubject = shareContext.createDescription()

            val shareHelper = ShareRequest.ShareRequestBuilder().apply {
                title = shareSubject
                link = webViewUrl
            }.build()

            shareHelper.share(fragment.context)
        } catch (e: Exception) {
            fragment.progressBar.value.visibility = View.GONE
        }
    }
}
