/*
 * Handles the return code of the phone-verification call in the third-party login flow. It first
 * dismisses the shared loading indicator, then routes, shows an input error or shows a dialog,
 * depending on the code. It is a function object, so it can be passed wherever a (ReturnCode) ->
 * Unit callback is expected. The three routeMeta branches pass the same fixed values and phone
 * number, and differ only in the seventh and ninth arguments. A code that matches no branch does
 * nothing beyond the dismissal.
 */
package login.thirdparty

import navigation.AuthPageType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.RouteFactory
import app.dialog.Dialogs
import com.torlanix.utils.DismissClickListener
import lj.IntentLauncher
import app.routing.ids.RoutingDestinationIds

class PhoneVerifyResultHandler(private val fragment: LoginThirdPartyPhoneVerifyFragment, private val phone: String) : (ReturnCode) -> Unit {

    /**
     * Delegates to the fragment's navigation arguments; only loginInfo is read, and only by the
     * routeMeta branches.
     */
    private val args by fragment.navArgs

    override fun invoke(result: ReturnCode) {
        // Runs before the when, so every code, including unmatched ones, clears the loading
        // indicator.
        AbstractLoginFragment.loadingHelper().dismiss()
        // Route by the API return code
        when (result.ReturnCode) {
            "API3211" -> {
                // Baseline routing variant: both the seventh and ninth arguments are false.
                val meta = IntentLauncher.routeMeta(
                    "886",
                    "TW",
                    1,
                    phone,
                    AuthPageType.Register.value,
                    false,
                    false,
                    args.loginInfo,
                    false
                )
                // Each routing branch calls setupRoute on the meta before navigating with it.
                AbstractLoginFragment.setupRoute(meta)
                // If the fragment has no activity, the route is set up but no navigation happens.
                fragment.activity?.let { meta.navigate(it, null) }
            }
            "API3212" -> {
                // A null message is shown as an empty error on the phone input.
                fragment.phoneInputHelper().showError(result.Message ?: "")
            }
            "API3213" -> {
                val meta = RouteFactory.create(RoutingDestinationIds.routingLoginMainFragment)
                AbstractLoginFragment.setupRoute(meta)
                // Like the other branches, this passes fragment.activity, which may be null
                // when the fragment is detached.
                fragment.activity?.let { meta.navigate(it, null) }
            }
            "API3214" -> {
                // Same as the first routing branch except the seventh argument is true.
                val meta = IntentLauncher.routeMeta(
                    "886",
                    "TW",
                    1,
                    phone,
                    AuthPageType.Register.value,
                    false,
                    true,
                    args.loginInfo,
                    false
                )
                AbstractLoginFragment.setupRoute(meta)
                fragment.activity?.let { meta.navigate(it, null) }
            }
            "API3219" -> {
                Dialogs.showMessageDialog(fragment.activity, result.Message, DismissClickListener())
            }
            "API3001" -> {
                // Same as the first routing branch except the ninth argument is true.
                val meta = IntentLauncher.routeMeta(
                    "886",
                    "TW",
                    1,
                    phone,
                    AuthPageType.Register.value,
                    false,
                    false,
                    args.loginInfo,
                    true
                )
                AbstractLoginFragment.setupRoute(meta)
                fragment.activity?.let { meta.navigate(it, null) }
            }
        }
    }

}
