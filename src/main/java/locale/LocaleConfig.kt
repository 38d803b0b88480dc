package locale

import android.content.Context
import com.torlanix.R
import java.math.BigDecimal

/** The language the app shows, and the shop's languages and currencies with the user's choice of each. */
class LocaleConfig(private val context: Context) {
    private val prefs = context.getSharedPreferences("locale_config", Context.MODE_PRIVATE)

    fun currentLanguageTag(): String = context.resources.configuration.locales[0].toLanguageTag()

    val availableLanguages: Set<String>
        get() = context.resources.getStringArray(R.array.locale_available_languages).toSet()

    val availableCurrencies: Set<String>
        get() = context.resources.getStringArray(R.array.locale_available_currencies).toSet()

    /** Rates by the region they convert from, then the region they convert to. */
    val exchangeRates: Map<String, Map<String, BigDecimal>>
        get() {
            val result = HashMap<String, HashMap<String, BigDecimal>>()
            for (entry in context.resources.getStringArray(R.array.locale_exchange_rates)) {
                val (from, to, rate) = entry.split("|")
                result.getOrPut(from) { HashMap() }[to] = BigDecimal(rate)
            }
            return result
        }

    fun getDefaultLanguageTag(): String = context.getString(R.string.locale_default_language_tag)

    fun getSelectedLanguageTag(): String = prefs.getString("language_tag", null) ?: getDefaultLanguageTag()

    /** The language the backend answers in: the chosen one. */
    fun getLangCode(): String = getSelectedLanguageTag()

    fun setSelectedLanguageTag(tag: String) {
        prefs.edit().putString("language_tag", tag).commit()
    }

    fun getDefaultRegion(): String = context.getString(R.string.locale_default_region)

    fun getSelectedRegion(): String = prefs.getString("region", null) ?: getDefaultRegion()

    /** The chosen currency, by its region key. */
    fun getSelectedCode(): String = getSelectedRegion()

    fun setSelectedCode(code: String) {
        prefs.edit().putString("region", code).commit()
    }
}
