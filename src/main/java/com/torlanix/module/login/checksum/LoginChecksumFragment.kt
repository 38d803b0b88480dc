package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.listeners.SwitchActionClickListener
import app.listeners.SwitchClickListener
import com.torlanix.R
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.PhoneCodeService
import com.torlanix.views.OptionsCheckGroup
import navigation.AuthPageType

/**
 * The phone code page (route LoginChecksumFragment, opened by the phone check) in its plainest
 * working form: it reads the phone and what the code is for from its args, has the backend send a
 * code (by voice when the day's SMS are used up) unless its opener just sent one, and confirms the
 * code entered through the first commit's SwitchActionClickListener, with the terms a registration
 * agrees to; "no code?" slides up the board that sends again by SMS or voice (SwitchClickListener).
 * Once confirmed the page's screen closes.
 */
class LoginChecksumFragment : AbstractLoginFragment() {
    lateinit var mEtChecksum: CustomInputTextLayout
    lateinit var mVerifyBoard: View
    lateinit var mTvNoReceiveSMS: TextView
    private lateinit var error: TextView

    /** The terms a registration agrees to; null on pages for other kinds of codes. */
    var optionsCheckGroup: OptionsCheckGroup? = null
    val presenter = LoginChecksumPresenter(this)
    val loginUiState: LoginUiState by lazy {
        getLoginArgs().let { LoginUiState(it.countryCode, it.phone, it.authType) }
    }

    fun getLoginArgs(): LoginChecksumArgs = LoginChecksumArgs.fromBundle(requireArguments())

    fun getLoginManager(): LoginManager = LoginManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_checksum_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = getLoginArgs()
        error = view.findViewById(R.id.checksum_error)!!
        mEtChecksum = view.findViewById(R.id.checksum_code)!!
        mVerifyBoard = view.findViewById(R.id.checksum_verify_board)!!
        mTvNoReceiveSMS = view.findViewById(R.id.checksum_no_sms)!!
        val options = view.findViewById<OptionsCheckGroup>(R.id.checksum_options)!!
        if (args.authType == AuthPageType.Register.value) {
            optionsCheckGroup = options
        } else {
            options.visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.checksum_phone)!!.text =
            getString(R.string.phone_verify_code_sent, args.aliasCode, args.countryCode, args.phone)
        val resendSms = view.findViewById<View>(R.id.checksum_resend_sms)!!
        resendSms.isEnabled = !args.isSmsOutOfLimit
        resendSms.setOnClickListener { presenter.sendCode(PhoneCodeService.SMS) }
        view.findViewById<View>(R.id.checksum_resend_voice)!!.setOnClickListener { presenter.sendCode(PhoneCodeService.VOICE) }
        mTvNoReceiveSMS.setOnClickListener(SwitchClickListener(this, 3))
        view.findViewById<View>(R.id.checksum_confirm)!!.setOnClickListener(SwitchActionClickListener(this, 3))
        if (savedInstanceState == null && !args.forceUseOld) {
            presenter.sendCode(if (args.isSmsOutOfLimit) PhoneCodeService.VOICE else PhoneCodeService.SMS)
        }
    }

    /** The backend's answer to a code sent or confirmed: its message, or none once it went well. */
    fun showError(message: String?) {
        error.text = message ?: getString(R.string.login_system_busy)
    }

    fun onVerified() {
        Toast.makeText(requireContext(), R.string.phone_verify_done, Toast.LENGTH_LONG).show()
        requireActivity().finish()
    }
}
