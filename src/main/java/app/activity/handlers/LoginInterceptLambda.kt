/*
 * Sets up the login interception: routes are remapped through RouteMetaMapper, and the redirect
 * navigates onward, then closes the holder activity.
 */
package app.activity.handlers

import com.torlanix.ContentFragmentHolderActivity
import intercept.InterceptInfoBuilder

class LoginInterceptLambda(private val activity: ContentFragmentHolderActivity) : Function1<InterceptInfoBuilder, Unit> {
    override fun invoke(builder: InterceptInfoBuilder) {
        builder.innerToOuter(RouteMetaMapper)
        builder.redirect(RouteFinishLambda(activity))
    }
}
