/*
 * Function object that shares the app. It builds a share request whose text names the app and
 * whose link is the given string. It then launches the share from the fragment's context.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.activity.handlers.R_StringRes
import resources.StringRes2
import app.share.ShareContext
import app.share.ShareRequest
import android.util.Log

internal class ShareAppAction(private val fragment: MultiLayerNavigationFragment) :
    (String?) -> Unit {
    override fun invoke(link: String?) {
        val shareContext = ShareContext(fragment.context)
        try {
            ShareRequest.ShareRequestBuilder().apply {
                // The app name is formatted into the share description string as its argument.
                text = shareContext.context.getString(
                    R_StringRes.share_app_desc,
                    shareContext.context.getString(StringRes2.app_name)
                )

                // The this qualifier is required because the parameter named link shadows the
                // builder property.
                this.link = link
            }.build().share(fragment.context)
        } catch (e: Exception) {
            // Any exception from building or sending the share is logged and swallowed, so the
            // caller never sees the failure.
            Log.e("ShareAppAction", "Sharing the app failed", e)
        }
    }
}
