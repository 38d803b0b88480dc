package phone

import app.rx.ResultHandler
import com.torlanix.data.model.login.CountryProfile
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The sign-in phone: the country picked (the shop's first country until the member picks another)
 * and the number entered. Its request is held by [statusHolder], so clearing that cancels it.
 */
class PhoneApiService(statusHolder: ResultHandler, private val settingService: PhoneSettingService) {
    private val scope = MainScope()
    var countries: List<CountryProfile> = emptyList()
        private set
    var country: CountryProfile? = null
    var phoneNumber: String = ""

    init {
        statusHolder.add(Disposables.fromAction { scope.cancel() })
    }

    val countryCode: String get() = country?.countryCode.orEmpty()
    val aliasCode: String get() = country?.aliasCode.orEmpty()
    val area: Int get() = country?.countryProfileId ?: 0

    private var input: PhoneInputController? = null

    /** The phone row that shows the country picked; refreshed once the countries are loaded. */
    fun bindInput(controller: PhoneInputController) {
        input = controller
    }

    /** Loads the shop's countries, then tells [onLoaded]. */
    fun loadCountries(onLoaded: () -> Unit) {
        scope.launch {
            countries = runCatching { settingService.countryProfiles() }.getOrDefault(emptyList())
            if (country == null) country = countries.firstOrNull()
            input?.refresh()
            onLoaded()
        }
    }
}
