/*
 * Builds PhoneVerifyViewModel from the ColorIds language config and token source plus a new
 * Retrofit service, whatever model class is asked for.
 */
package phoneverify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PhoneVerifyViewModelFactory(private val ids: ColorIds) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PhoneVerifyViewModel(ids.localeConfig, ids.recaptchaTokenSource, PhoneVerifyService.create()) as T
}
