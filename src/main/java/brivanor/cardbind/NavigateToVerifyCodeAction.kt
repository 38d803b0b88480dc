/*
 * Ignores the request it is given and routes to the verify-code fragment by its class name string.
 * The fragment is placed in the content frame container, and RouteInfoAction's fragment setup is
 * applied.
 */
package brivanor.cardbind

import app.activity.handlers.R_IdRes
import app.routing.container.ContainerViewInfo
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.nineyirouter.NyRouter

class NavigateToVerifyCodeAction(private val fragment: ForgetMemberCardFragment) :
    (VerifyCodeRequest?) -> Unit {
    override fun invoke(t: VerifyCodeRequest?) {
        val meta = NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
        meta.withInfo(ContainerViewInfo(R_IdRes.content_frame))
        meta.withInfo(RouteInfoAction)
        meta.navigate(fragment.requireContext(), null)
    }
}
