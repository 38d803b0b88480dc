/*
 * Configures a route builder for the content holder activity. It copies the target arguments from
 * the lazily read redirect args into the builder's bundle and attaches a login interceptor step.
 */
package app.activity.handlers

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import app.routing.ids.InfoBuilder
import routeargs.ArgsLazy

class FragmentRouteLambda(private val argsLazy: ArgsLazy<ContentRedirectActivityArgs>, private val activity: ContentFragmentHolderActivity) : Function1<InfoBuilder, Unit> {
    override fun invoke(infoBuilder: InfoBuilder) {
        // When the args carry no target arguments, the builder's existing bundle is left
        // unchanged.
        argsLazy.value.targetArguments?.let { infoBuilder.bundle = it }
        infoBuilder.withInterceptInfo(LoginInterceptor::class, LoginInterceptLambda(activity))
    }
}
