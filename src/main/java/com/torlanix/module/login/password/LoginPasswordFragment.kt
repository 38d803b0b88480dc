/*
 * Signs a member in by phone and password. The page shows the phone from its route args, and its
 * button passes the typed password to signIn. signIn builds a LoginMainRepository from the shop,
 * the app version, the reCAPTCHA source, token storage and cross-domain settings, then awaits
 * login in the view's lifecycle scope. A thrown call shows the system-busy alert. A successful
 * status goes to LoginSuccessHandler with the analytics session id. Any other status shows its own
 * message under the login-failed title.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.activity.handlers.LoginTokenStorage
import app.recaptcha.RecaptchaTokenSource
import app.routing.args.PasswordArgs
import app.rx.ResultHandler
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import handler.LoginSuccessHandler
import helper.AlertHelper
import kotlinx.coroutines.launch
import login.view.LoginMainRepository
import web.CrossDomainSettings

/**
 * The password page (route LoginPasswordFragment, which the first commit's LoginMainView opens for
 * a member's phone) in its plainest working form: the password signs the phone in; on success the
 * sign-in finishes (LoginSuccessHandler), else the server's message shows.
 */
class LoginPasswordFragment : Fragment() {
    private val args by lazy { PasswordArgs.fromBundle(requireArguments()) }
    private val recaptcha = RecaptchaTokenSource()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialised with the activity before any click can happen, because the repository built
        // in signIn takes this same source.
        recaptcha.initRecaptcha(requireActivity())
        view.findViewById<TextView>(R.id.login_password_phone)!!.text = getString(R.string.login_password_title, args.phoneNumber)
        val password = view.findViewById<EditText>(R.id.login_password)!!
        view.findViewById<View>(R.id.login_sign_in)!!.setOnClickListener { signIn(password.text.toString()) }
    }

    private fun signIn(password: String) {
        val activity = requireActivity()
        val repository = LoginMainRepository(AppConfig.getShopId(), AppConfig.getVersionName(), recaptcha, LoginTokenStorage(), CrossDomainSettings(activity))
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns any exception from the call into null, which the first branch
            // below reports as a busy system rather than as a failed login.
            val status = runCatching { repository.login(args.countryCode, args.phoneNumber, password) }.getOrNull()
            when {
                status == null -> AlertHelper.showAlert(activity, "", getString(R.string.login_system_busy), null, null)
                status.isSuccess -> LoginSuccessHandler(activity, AppConfig.getShopId(), ResultHandler())
                    .handle(null, status, Analytics.GaTrackerFactory.getSessionId())
                else -> AlertHelper.showAlert(activity, getString(R.string.user_login_failed), status.message, null, null)
            }
        }
    }
}
