/*
 * Checks a phone number for a third-party sign-in. The verify button reads the trimmed number,
 * hides the last error and shows the shared loading dialog. Then, in a coroutine tied to the
 * view's lifecycle, it posts the number, the third-party login info and the country code to the
 * backend. The answer goes to PhoneVerifyResultHandler together with this page and the number.
 * phoneInputHelper() returns the error line made in onViewCreated, so calling it before the view
 * exists throws.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.routing.args.ThirdPartyPhoneVerifyArgs
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import kotlinx.coroutines.launch
import login.thirdparty.PhoneVerifyResultHandler

/**
 * The third-party sign-in's phone page (route LoginThirdPartyPhoneVerifyFragment, which the first
 * commit's LoginMainView opens with the third-party login's info) in its plainest working form: the
 * backend checks the phone with that login info, and the first commit's PhoneVerifyResultHandler
 * routes its answer.
 */
class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    /**
     * Parsed on first use, because requireArguments() throws until the fragment has its arguments;
     * later reads get the same parsed args.
     */
    val navArgs = lazy { ThirdPartyPhoneVerifyArgs.fromBundle(requireArguments()) }
    private lateinit var phoneInput: PhoneInputHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_third_party_phone_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = view.findViewById<EditText>(R.id.third_party_phone)!!
        phoneInput = PhoneInputHelper(view.findViewById(R.id.third_party_phone_error)!!)
        view.findViewById<View>(R.id.third_party_phone_verify)!!.setOnClickListener {
            val number = phone.text.toString().trim()
            // Hiding the error first means a new attempt never shows the last attempt's message
            // while it waits.
            phoneInput.hideError()
            loadingHelper().show(requireContext())
            viewLifecycleOwner.lifecycleScope.launch {
                // Any exception from creating the service or from the call becomes
                // ReturnCode(null), so the handler runs for failures as well as for answers.
                val answer = runCatching {
                    ThirdPartyPhoneService.create().check(
                        AppConfig.getShopId(),
                        ThirdPartyPhoneRequest(navArgs.value.loginInfo, getString(R.string.login_country_code), number)
                    )
                }.getOrElse { ReturnCode(null) }
                PhoneVerifyResultHandler(this@LoginThirdPartyPhoneVerifyFragment, number).invoke(answer)
            }
        }
    }

    fun phoneInputHelper(): PhoneInputHelper = phoneInput

    /** The phone field's error line. */
    class PhoneInputHelper(private val error: TextView) {
        fun showError(message: String) {
            error.text = message
            error.visibility = View.VISIBLE
        }

        fun hideError() {
            error.visibility = View.GONE
        }
    }
}
