/*
 * Loads the shop's country profiles in the app's language and checks an entered phone number with
 * the backend, handing results to the view through LiveData. checkProfileAndCountryProfiles fills
 * the country list and picks the first country only while none is selected, so a country already
 * chosen survives a reload. submitPhone reads selection.selectedCountry, awaits a reCAPTCHA token,
 * and then sets either phoneCheckSuccess or phoneCheckError. The selection should therefore be set
 * before a number is submitted. Both coroutines run in viewModelScope and stop when the view model
 * is cleared.
 */
package phoneverify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.handlers.AppGlobals
import app.login.LoginStatus
import app.recaptcha.RecaptchaTokenSource
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.launch
import locale.LocaleConfig

/**
 * The phone check of [PhoneVerifyView]: the shop's countries (the first is selected at first), and
 * the check of the number entered, which gives what the code page needs or the backend's message.
 */
class PhoneVerifyViewModel(
    private val localeConfig: LocaleConfig,
    private val recaptchaTokenSource: RecaptchaTokenSource,
    private val service: PhoneVerifyService
) : ViewModel() {
    /**
     * Holds the chosen country outside LiveData, so setting it notifies no observer; submitPhone
     * reads it when its coroutine starts.
     */
    class Selection {
        var selectedCountry: CountryProfile? = null
    }

    val selection = Selection()
    private val countries = MutableLiveData<List<CountryProfile>>()
    val countryList: LiveData<List<CountryProfile>>
        get() = countries
    /**
     * Returns the same backing LiveData as countryList, so both names observe one stream.
     */
    val countryListChanges: LiveData<List<CountryProfile>>
        get() = countries
    val phoneCheckSuccess = MutableLiveData<PhoneCheckSuccess>()
    val phoneCheckError = MutableLiveData<PhoneNumberCheckError>()

    fun checkProfileAndCountryProfiles() {
        viewModelScope.launch {
            // Any failure of the request becomes an empty list, so countries is still set and
            // observers get an empty list rather than no update.
            val list = runCatching {
                service.getCountryProfiles(AppConfig.getShopId(), localeConfig.getSelectedLanguageTag())
            }.getOrNull()?.data.orEmpty()
            if (selection.selectedCountry == null) {
                selection.selectedCountry = list.firstOrNull()
            }
            // The default selection is made before the list is posted, so an observer reacting to
            // the list already finds a selected country.
            countries.value = list
        }
    }

    /** Checks the number with the selected country; a reCAPTCHA token goes along. */
    fun submitPhone(phone: String) {
        viewModelScope.launch {
            val country = selection.selectedCountry
            // A failure while awaiting the token or calling the backend makes answer null, which
            // falls to the error branch with the busy message.
            val answer = runCatching {
                val token = recaptchaTokenSource.awaitToken()
                service.checkPhone(
                    AppConfig.getShopId(),
                    PhoneCheckRequest(LoginStatus.accessToken(), country?.countryCode.orEmpty(), phone, token)
                )
            }.getOrNull()
            // Success needs the API0001 code and a selected country; with no country the request
            // went out with an empty country code and ends as an error.
            if (answer?.returnCode == PhoneVerifyService.OK && country != null) {
                phoneCheckSuccess.value = PhoneCheckSuccess(
                    phone,
                    country.countryCode.orEmpty(),
                    country.aliasCode.orEmpty(),
                    country.countryProfileId,
                    answer.isSmsOutOfLimit
                )
            } else {
                // A null or empty backend message falls back to login_system_busy; for example, a
                // timed-out request gives a null answer and shows that string.
                phoneCheckError.value = PhoneNumberCheckError(
                    answer?.message.takeUnless { it.isNullOrEmpty() } ?: AppGlobals.context.getString(R.string.login_system_busy)
                )
            }
        }
    }
}
