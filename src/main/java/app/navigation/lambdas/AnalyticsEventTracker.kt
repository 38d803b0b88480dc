/*
 * Function object that turns an AnalyticsPayload into an analytics event, adding a string resource
 * read through the fragment.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import analytics.Analytics
import resources.StringRes2
import app.navigation.AnalyticsPayload

internal class AnalyticsEventTracker(private val fragment: MultiLayerNavigationFragment) :
    (AnalyticsPayload?) -> Unit {
    override fun invoke(analyticsPayload: AnalyticsPayload?) {
        // A null payload ends the call without sending any event.
        val payload = analyticsPayload ?: return
        // The string is read through the fragment, so the fragment must be attached to a context
        // when this runs.
        Analytics.getInstance().trackEvent(
            payload.category,
            payload.action,
            payload.label,
            fragment.getString(StringRes2.fa_sidebar),
            null,
            payload.value,
        )
    }
}
