package com.torlanix.base.config

import app.activity.handlers.AppGlobals
import com.torlanix.R
import config.FeatureType

/**
 * The shop's settings (res/values/settings.xml): which shop the app serves and where its backend is.
 */
object AppConfig {
    /** The settings in use. */
    @JvmStatic
    fun current(): AppConfig = this

    /** Checks that the settings can be read: the application has started. */
    @JvmStatic
    fun prepare() {
        checkNotNull(AppGlobals.context) { "AppConfig read before the application started" }
    }

    @JvmStatic
    fun getShopId(): Int = AppGlobals.context.resources.getInteger(R.integer.shop_id)

    /** Base URL of the REST API, ending in a slash. */
    @JvmStatic
    fun getApiBaseUrl(): String = AppGlobals.context.getString(R.string.api_base_url)

    /** URL of the GraphQL endpoint. */
    @JvmStatic
    fun getGraphqlUrl(): String = AppGlobals.context.getString(R.string.graphql_url)

    /** Base URL of the shop's web pages (the web routes' pages), ending in a slash. */
    @JvmStatic
    fun getWebBaseUrl(): String = AppGlobals.context.getString(R.string.web_base_url)

    /** The wallet opens through the wallet SDK (WalletSdkController); off, it reports Disable. */
    @JvmStatic
    fun isNativeWalletEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.wallet_native_enabled)

    /** The wallet manage entry's title (the member zone's shortcut). */
    fun walletManageTitle(): String = AppGlobals.context.getString(R.string.wallet_manage_title)

    /** The wallet shows its welcome page first. */
    @JvmStatic
    fun isWalletWelcomeEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.wallet_welcome_enabled)

    /** The shop has the wallet. */
    @JvmStatic
    fun isWalletEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.wallet_enabled)

    @JvmStatic
    fun getWalletPublishableKey(): String = AppGlobals.context.getString(R.string.wallet_publishable_key)

    @JvmStatic
    fun isMemberCardEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.member_card_enabled)

    /** The wallet SDK talks to its sandbox server. */
    @JvmStatic
    fun isSandbox(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.sandbox)

    /** The version name the app reports when the package manager has none. */
    @JvmStatic
    fun getVersionName(): String = AppGlobals.context.getString(R.string.version_name)

    /** Whether the home page shows the order reminder. */
    @JvmStatic
    fun isOrderReminderEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.order_reminder_enabled)

    @JvmStatic
    fun isCouponEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.feature_Coupon)

    @JvmStatic
    fun getInstance(): AppConfig = this

    fun getSettings(): Settings = Settings

    /** The shop's settings as the screens read them. */
    object Settings {
        fun getFeatures(): Features = Features
    }

    /** The shop's feature switches. */
    object Features {
        /** Text uses the shop's own font (the bool setting custom_font_enabled). */
        fun isCustomFontEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.custom_font_enabled)
    }

    /** A feature's switch: the bool setting feature_NAME. */
    @JvmStatic
    fun isFeatureEnabled(type: FeatureType): Boolean =
        when (type) {
            FeatureType.ECoupon -> AppGlobals.context.resources.getBoolean(R.bool.feature_ECoupon)
        }

    private fun bool(name: String): Boolean = AppGlobals.context.resources.getBoolean(
        AppGlobals.context.resources.getIdentifier(name, "bool", AppGlobals.context.packageName)
    )

    @JvmStatic
    fun shopId(): Int = getShopId()

    /** The side menu's modules, in order (the string-array setting sidebar_modules). */
    val sidebarModules: List<String>
        get() = AppGlobals.context.resources.getStringArray(R.array.sidebar_modules).toList()

    /** An info module section is on (the bool setting section_NAME). */
    @JvmStatic
    fun isSectionTurnOn(type: section.SectionType): Boolean = bool("section_" + type.name)

    /** The Facebook page opens as a web page (setting fan_page_web_view). */
    @JvmStatic
    fun useFanPageWebView(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.fan_page_web_view)

    /** A section's info: its page path (setting section_NAME_path). */
    @JvmStatic
    fun getSectionInfo(type: section.SectionType): section.SectionInfo? =
        AppGlobals.context.resources.getIdentifier("section_${type.name}_path", "string", AppGlobals.context.packageName)
            .takeIf { it != 0 }?.let { section.SectionInfo(AppGlobals.context.getString(it)) }

    @JvmStatic
    fun hasLocationList(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.has_location_list)

    @JvmStatic
    fun hidePhysicalStoreItem(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.hide_physical_store_item)

    @JvmStatic
    fun hasPhysicalStore(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.has_physical_store)

    @JvmStatic
    fun hasPhysicalStoreLocation(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.has_physical_store_location)

    /** The shop's country code (setting country_code). */
    @JvmStatic
    fun countryCode(): String = AppGlobals.context.getString(R.string.country_code)

    val isRetailCouponEnabled: Boolean
        get() = AppGlobals.context.resources.getBoolean(R.bool.retail_coupon_enabled)

    /** Which shop info page the shop has (setting shop_info_version). */
    @JvmStatic
    fun shopInfoVersion(): Int = AppGlobals.context.resources.getInteger(R.integer.shop_info_version)

    /** The app's flags (the bool settings of the same names). */
    @JvmStatic
    fun flags(): Flags = Flags

    object Flags {
        /** The side menu in its multi-layer form. */
        val newSidebarEnabled: Boolean
            get() = AppGlobals.context.resources.getBoolean(R.bool.new_sidebar_enabled)
    }

    /** A feature flag's switch: the bool setting feature_NAME. */
    @JvmStatic
    fun isFeatureEnabled(flag: y3.FeatureFlag): Boolean = bool("feature_" + flag.name)
    /** The reCAPTCHA settings of the shop: on or off (bool recaptcha_enabled) and its key (string recaptcha_api_key). */
    @JvmStatic
    fun getSettingsState(): RecaptchaSettingsState = RecaptchaSettingsState(
        AppGlobals.context.resources.getBoolean(R.bool.recaptcha_enabled),
        AppGlobals.context.getString(R.string.recaptcha_api_key)
    )

    /** The app's feature toggles (bool toggle_NAME settings). */
    val featureToggles: FeatureToggles
        get() = FeatureToggles(AppGlobals.context.resources.getBoolean(R.bool.toggle_recaptcha))

    /** The shop's currencies by region key, in the configured order (the string-array locale_currencies). */
    val currencies: Lazy<LinkedHashMap<String, currency.CurrencyInfo>>
        get() = lazyOf(LinkedHashMap<String, currency.CurrencyInfo>().apply {
            AppGlobals.context.resources.getStringArray(R.array.locale_currencies).forEach {
                val (region, code, name) = it.split("|")
                put(region, currency.CurrencyInfo(region, code, name))
            }
        })

    /** The shop's languages by tag, each with its "display" name (the string-array locale_languages). */
    val languages: Lazy<LinkedHashMap<String, Map<String, String>>>
        get() = lazyOf(LinkedHashMap<String, Map<String, String>>().apply {
            AppGlobals.context.resources.getStringArray(R.array.locale_languages).forEach {
                val (tag, display) = it.split("|")
                put(tag, mapOf("display" to display))
            }
        })
}
