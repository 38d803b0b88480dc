/*
 * Works out the app's locale, currency and language settings from a LocaleConfig, the shared
 * AppConfig tables and a custom-locale preference. The enabled-currency and enabled-language
 * lookups filter AppConfig's maps down to the entries the config allows and keep AppConfig's
 * order. The name and display helpers then search those filtered maps for the selected region or
 * language tag.
 */
package app.locale

import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import currency.CurrencyInfo
import java.math.BigDecimal
import java.util.Locale
import preference.CustomLocalePreference
import locale.LocaleConfig

object LocaleHelper {
    @JvmStatic
    fun wrapContext(context: Context): Context {
        val newLocale = getLocale(context)
        // This also changes the process-wide default Locale, which affects formatting everywhere,
        // not only in the returned context.
        Locale.setDefault(newLocale)
        val configuration = context.resources.configuration
        configuration.setLocale(newLocale)
        // The layout direction follows the locale, so right-to-left languages mirror their
        // layouts.
        configuration.setLayoutDirection(newLocale)
        return context.createConfigurationContext(configuration)
    }

    fun toRateMap(currencyRate: List<CurrencyExchangeRate>): HashMap<String, BigDecimal> {
        val result = HashMap<String, BigDecimal>()
        currencyRate.forEach {
            // Only the first and third components are used; if a currency appears twice, the later
            // rate overwrites the earlier one.
            val (currency, _, rate) = it
            result[currency] = rate
        }

        return result
    }

    fun getEnabledCurrencies(locale: LocaleConfig): LinkedHashMap<String, CurrencyInfo> {
        val result = LinkedHashMap<String, CurrencyInfo>()
        val selectedCountries: Set<String> = locale.availableCurrencies
        // Entries are kept in AppConfig's iteration order, filtered by whether their key is in
        // availableCurrencies.
        AppConfig.currencies.value.forEach { entry ->
            if (selectedCountries.contains(entry.key)) {
                result[entry.key] = entry.value
            }
        }

        return result
    }

    fun getEnabledLanguages(locale: LocaleConfig): LinkedHashMap<String, Map<String, String>> {
        val result = LinkedHashMap<String, Map<String, String>>()
        val selectedLanguages: Set<String> = locale.availableLanguages
        AppConfig.languages.value.forEach { (code, info) ->
            if (selectedLanguages.contains(code)) {
                result[code] = info
            }
        }

        return result
    }

    @JvmStatic
    fun getCurrencyOrDefault(currency: String): CurrencyInfo {
        // An unknown currency falls back to the last configured entry; an empty currency table
        // makes last() throw NoSuchElementException.
        return AppConfig.currencies.value[currency] ?: AppConfig.currencies.value.values.last()
    }

    @JvmStatic
    fun getExchangeRate(locale: LocaleConfig, currency: String): BigDecimal {
        // A missing region table or a missing currency yields a rate of 1.
        return locale.exchangeRates[locale.getDefaultRegion()]?.get(currency) ?: BigDecimal.ONE
    }

    fun getLanguageCode(locale: LocaleConfig): String {
        // The language comes from the selected tag when it has one, for example "en-US" gives
        // "en"; otherwise the part of the default tag before the first hyphen is used.
        val code = locale.getDefaultLanguageTag().split("-").toTypedArray()[0]

        return Locale.forLanguageTag(locale.getSelectedLanguageTag()).language.ifEmpty { code }
    }

    @JvmStatic
    fun getRegionName(locale: LocaleConfig): String {
        val selectedRegionCode = locale.getSelectedRegion()
        // Returns the name of the enabled currency entry whose key equals the selected region, or
        // an empty string when none matches.
        for (entry in getEnabledCurrencies(locale)) {
            if (entry.key == selectedRegionCode) {
                return entry.value.getName()
            }
        }

        return ""
    }

    @JvmStatic
    fun getLanguageDisplayName(locale: LocaleConfig): String? {
        val selectedLanguageTag = locale.getSelectedLanguageTag()
        for ((tag, info) in getEnabledLanguages(locale)) {
            if (tag == selectedLanguageTag) {
                // This can be null when the matching language map has no "display" entry.
                return info["display"]
            }
        }

        return ""
    }

    @JvmStatic
    fun getDisplayName(config: LocaleConfig, tag: String?): String {
        val languageInfo = getEnabledLanguages(config)[tag]
        // When the tag is not enabled or its map is empty, the display name of the default
        // language tag is used instead, and then an empty string.
        return if (!languageInfo.isNullOrEmpty()) {
            languageInfo["display"] ?: ""
        } else {
            getEnabledLanguages(config)[config.getDefaultLanguageTag()]?.get("display") ?: ""
        }
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        val customLocale = CustomLocalePreference(context)
        val localeConfig = LocaleConfig(context)

        return when {
            // An enabled custom preference takes priority over the config.
            customLocale.isEnabled -> {
                val language = customLocale.language
                val country = customLocale.country
                Locale(language, country)
            }
            else -> {
                val languageCode = getLanguageCode(localeConfig)
                // The default language tag must contain a hyphen, or index 1 throws. For example,
                // default "zh-TW" and selected "ja" give language "ja" with country "TW".
                val countryCode = localeConfig.getDefaultLanguageTag().split("-").toTypedArray()[1]
                val country = Locale.forLanguageTag(localeConfig.getSelectedLanguageTag()).country.ifEmpty { countryCode }

                Locale(languageCode, country)
            }
        }
    }

    @JvmStatic
    fun isSameRegion(locale: LocaleConfig): Boolean {
        return locale.getDefaultRegion() == locale.getSelectedRegion()
    }
}
