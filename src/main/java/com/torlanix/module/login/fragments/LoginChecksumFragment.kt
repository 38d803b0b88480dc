package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch

/**
 * The phone code page (route LoginChecksumFragment, opened by the phone check) in its plainest
 * working form: it reads the phone and what the code is for from its args, has the backend send a
 * code (by voice when the day's SMS are used up), sends again by SMS or voice, and confirms the code
 * entered; once confirmed the page's screen closes.
 */
class LoginChecksumFragment : Fragment() {
    private val service by lazy { PhoneCodeService.create() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_checksum_fragment, container, false)

    private fun arg(key: String) = arguments?.getString(key).orEmpty()

    private fun request(sendType: String? = null, verifyCode: String? = null) =
        PhoneCodeRequest(LoginStatus.accessToken(), arg("countryCode"), arg("phone"), arg("authType"), sendType, verifyCode)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val error = view.findViewById<TextView>(R.id.checksum_error)!!
        view.findViewById<TextView>(R.id.checksum_phone)!!.text =
            getString(R.string.phone_verify_code_sent, arg("aliasCode"), arg("countryCode"), arg("phone"))
        val smsOutOfLimit = arguments?.getBoolean("isSmsOutOfLimit") == true
        val resendSms = view.findViewById<View>(R.id.checksum_resend_sms)!!
        resendSms.isEnabled = !smsOutOfLimit
        resendSms.setOnClickListener { send(PhoneCodeService.SMS, error) }
        view.findViewById<View>(R.id.checksum_resend_voice)!!.setOnClickListener { send(PhoneCodeService.VOICE, error) }
        view.findViewById<View>(R.id.checksum_confirm)!!.setOnClickListener {
            val code = view.findViewById<EditText>(R.id.checksum_code)!!.text.toString().trim()
            viewLifecycleOwner.lifecycleScope.launch {
                val answer = runCatching { service.confirm(AppConfig.getShopId(), request(verifyCode = code)) }.getOrNull()
                if (answer?.returnCode == PhoneCodeService.OK) {
                    Toast.makeText(requireContext(), R.string.phone_verify_done, Toast.LENGTH_LONG).show()
                    requireActivity().finish()
                } else {
                    error.text = answer?.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
                }
            }
        }
        if (savedInstanceState == null) {
            send(if (smsOutOfLimit) PhoneCodeService.VOICE else PhoneCodeService.SMS, error)
        }
    }

    private fun send(sendType: String, error: TextView) {
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching { service.send(AppConfig.getShopId(), request(sendType = sendType)) }.getOrNull()
            error.text = if (answer?.returnCode == PhoneCodeService.OK) "" else
                answer?.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.login_system_busy)
        }
    }
}
