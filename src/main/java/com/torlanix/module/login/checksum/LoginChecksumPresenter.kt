/*
 * Each call builds a PhoneCodeRequest and runs it through call, which launches in the fragment's
 * view lifecycle scope. Calls must therefore come after the view exists, and they stop with it.
 * sendCode takes the token from the login manager and the phone from the page's state.
 * verifyChecksum passes the trimmed code and the term choices, and closes the page on success.
 */
package com.torlanix.module.login.checksum

import androidx.lifecycle.lifecycleScope
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.fragments.PhoneCodeAnswer
import com.torlanix.module.login.fragments.PhoneCodeRequest
import com.torlanix.module.login.fragments.PhoneCodeService
import kotlinx.coroutines.launch

/**
 * The code page's backend calls (PhoneCodeService): a code sent by SMS or voice, and the code
 * entered confirmed with the terms a registration agrees to; the answers go to [fragment].
 */
class LoginChecksumPresenter(private val fragment: LoginChecksumFragment) {
    /**
     * Created on the first call.
     */
    private val service by lazy { PhoneCodeService.create() }

    fun sendCode(sendType: String) {
        val state = fragment.loginUiState
        call { send(AppConfig.getShopId(), PhoneCodeRequest(fragment.getLoginManager().getToken(), state.countryCode, state.phone, state.authType, sendType)) }
    }

    fun verifyChecksum(
        checksumCode: String,
        token: String,
        state: LoginUiState,
        isAgreementChecked: Boolean,
        isBrandTermsChecked: Boolean,
        isSubBrandTermsChecked: Boolean,
        isMobileTermsChecked: Boolean,
        appId: String
    ) {
        val request = PhoneCodeRequest(
            token, state.countryCode, state.phone, state.authType, verifyCode = checksumCode.trim(),
            isAgreementChecked = isAgreementChecked, isBrandTermsChecked = isBrandTermsChecked,
            isSubBrandTermsChecked = isSubBrandTermsChecked, isMobileTermsChecked = isMobileTermsChecked, appId = appId
        )
        call(onOk = fragment::onVerified) { confirm(AppConfig.getShopId(), request) }
    }

    private fun call(onOk: () -> Unit = {}, request: suspend PhoneCodeService.() -> PhoneCodeAnswer) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Any thrown failure becomes a null answer, which is handled like a non-OK one.
            val answer = runCatching { service.request() }.getOrNull()
            if (answer?.returnCode == PhoneCodeService.OK) {
                // An empty string clears the error line; null would show the busy text instead.
                fragment.showError("")
                onOk()
            } else {
                // A missing or empty message becomes null, which the fragment shows as its
                // system-busy text.
                fragment.showError(answer?.message.takeUnless { it.isNullOrEmpty() })
            }
        }
    }
}
