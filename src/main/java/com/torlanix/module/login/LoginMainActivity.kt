package com.torlanix.module.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.login.LoginStatus
import app.login.ui.LoginButtonStyle
import app.recaptcha.RecaptchaTokenSource
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.launch
import lj.IntentLauncher
import navigation.AuthPageType

/**
 * The sign-in route's host in its plainest working form (the first commit's LoginMainView can't be
 * built, see README): the shop account's phone, then its password (or, for a number without a member,
 * its verification for registration); on success the access token goes
 * where LoginStatus reads it and the route that asked for sign-in ([LoginInterceptor.NEXT_ROUTE]) opens.
 */
class LoginMainActivity : AppCompatActivity() {
    private val service by lazy { MemberLoginService.create() }
    private val recaptcha = RecaptchaTokenSource()
    private lateinit var phone: EditText
    private lateinit var password: EditText
    private lateinit var phoneError: TextView
    private lateinit var next: Button
    private lateinit var signIn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.login_main_title)
        setContentView(R.layout.login_main_host)
        phone = findViewById<EditText>(R.id.login_phone)!!
        password = findViewById<EditText>(R.id.login_password)!!
        phoneError = findViewById<TextView>(R.id.login_phone_error)!!
        next = findViewById<LoginAppButton>(R.id.login_next)!!.apply { setLoginAppMode(LoginButtonStyle(context).asLoginAppMode()) }
        signIn = findViewById<Button>(R.id.login_sign_in)!!
        next.setOnClickListener { checkPhone() }
        signIn.setOnClickListener { login() }
        recaptcha.initRecaptcha(this)
    }

    private fun request(withPassword: Boolean, recaptchaToken: String? = null) = PhoneLoginRequest(
        getString(R.string.login_country_code),
        phone.text.toString().trim(),
        if (withPassword) password.text.toString() else null,
        recaptchaToken
    )

    private fun checkPhone() {
        phoneError.visibility = View.GONE
        lifecycleScope.launch {
            val answer = runCatching { service.checkPhone(AppConfig.getShopId(), request(false)) }
                .getOrElse { return@launch showError(getString(R.string.login_system_busy)) }
            when (answer.returnCode) {
                MemberLoginService.PHONE_REGISTERED -> {
                    phone.isEnabled = false
                    next.visibility = View.GONE
                    password.visibility = View.VISIBLE
                    signIn.visibility = View.VISIBLE
                }
                // As the first commit's LoginMainView.navigateToPhoneVerify: a number without a member
                // goes on to its verification for registration.
                MemberLoginService.PHONE_NOT_REGISTERED -> IntentLauncher.routeMeta(
                    getString(R.string.login_country_code), getString(R.string.login_country_alias), 1,
                    phone.text.toString().trim(), AuthPageType.Register.value, false, false, "", false
                ).navigate(this@LoginMainActivity, null)
                else -> {
                    phoneError.visibility = View.VISIBLE
                    phoneError.text = answer.message.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.login_main_cellphone_format_error_tip)
                }
            }
        }
    }

    private fun login() {
        lifecycleScope.launch {
            val answer = runCatching { service.login(AppConfig.getShopId(), request(true, recaptcha.awaitToken())) }
                .getOrElse { return@launch showError(getString(R.string.login_system_busy)) }
            val token = answer.accessToken
            if (answer.returnCode != MemberLoginService.OK || token.isNullOrEmpty()) {
                return@launch showError(answer.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.user_login_failed))
            }
            LoginStatus.signIn(token)
            intent.extras?.let { IntentCompat.getParcelableExtra(intent, LoginInterceptor.NEXT_ROUTE, RouteMeta::class.java) }
                ?.navigate(this@LoginMainActivity, null)
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun showError(message: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.user_login_failed)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
