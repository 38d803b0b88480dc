/*
 * Inflates the sign-in layout and hands it to LoginMainView, which runs the page. It also passes
 * the shop id, version name, helper managers, Facebook component, LINE delegate and
 * activity-scoped view model. The fragment then starts reCAPTCHA and, when the Facebook SDK is
 * initialized, routes Facebook results to the view's presenter. Activity results go to the LINE
 * delegate first, and reach Facebook's callback manager only when LINE does not take them.
 */
package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.click.FbComponent
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import identity.IdManager
import login.LoginMainViewModel
import login.view.LoginMainView
import manager.FaManager
import manager.ImageLoaderManager
import manager.ProgressBarManager
import member.LoginMemberInfo

/** The sign-in page: the first commit's [LoginMainView] on its layout; LINE's and Facebook's results come back through it. */
class LoginMainFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity asking the same way get the
     * same instance.
     */
    private val mainViewModel: LoginMainViewModel by activityViewModels()
    private val loginDelegate = LoginDelegate.Factory.create()
    private val fbComponent = FbComponent()
    private var loginMainView: LoginMainView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val loginView = LoginMainView(
            AppConfig.getShopId(), AppConfig.getVersionName(), view, this, activity, FaManager(),
            ImageLoaderManager(activity), ProgressBarManager(activity), IdManager(activity), fbComponent,
            loginDelegate, mainViewModel
        )
        loginMainView = loginView
        // The phone's registration code is asked for after a reCAPTCHA token, as the password page's sign-in is.
        loginView.presenter.repository.tokenSource.initRecaptcha(activity)
        // Without an initialized SDK no callback is registered, and Facebook results then reach
        // nothing here.
        if (com.facebook.FacebookSdk.isInitialized()) {
            LoginManager.getInstance().registerCallback(fbComponent.callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The access token's string and the stored member info go to the presenter as
                    // a Facebook sign-in.
                    loginView.presenter.thirdPartyLogin(LoginType.Facebook, result.accessToken.token, LoginMemberInfo(activity).load())
                }

                // A cancelled Facebook sign-in changes nothing on the page.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    // A null message shows an empty system error.
                    loginView.showSystemError(error.message.orEmpty())
                }
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // LINE's delegate returns true when it handled the result; only otherwise does Facebook's
        // callback manager see it.
        if (!loginDelegate.onActivityResult(requestCode, resultCode, data)) {
            fbComponent.callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }
}
