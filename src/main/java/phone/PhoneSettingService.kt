package phone

import android.content.Context
import com.torlanix.data.model.login.CountryProfile
import phoneverify.PhoneVerifyService
import java.util.Locale

/** The countries the shop takes sign-in phone numbers of, from the backend's country profiles. */
class PhoneSettingService(private val shopId: Int, context: Context) {
    private val lang = context.resources.configuration.locales[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()

    suspend fun countryProfiles(): List<CountryProfile> =
        PhoneVerifyService.create().getCountryProfiles(shopId, lang).data.orEmpty()
}
