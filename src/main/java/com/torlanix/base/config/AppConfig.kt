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

    /** The tag the app's API calls name it by (setting api_tag). */
    val apiTag: String
        get() = AppGlobals.context.getString(R.string.api_tag)

    /** The source the promotion basket is calculated for (setting basket_calculate_param). */
    @JvmStatic
    fun getBasketCalculateParam(): String = AppGlobals.context.getString(R.string.basket_calculate_param)

    /** The brand the shop belongs to (setting brand_id). */
    @JvmStatic
    fun getBrandId(): Int = AppGlobals.context.resources.getInteger(R.integer.brand_id)

    /** The signed-in member (the app's guid), null with none. */
    @JvmStatic
    fun getMemberId(): String? =
        AppGlobals.context.getSharedPreferences("com.torlanix.app", 0).getString("com.torlanix.app.guid", null)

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

    /** Birthdays are asked as month and year only. */
    @JvmStatic
    fun isBirthdayMonthYearOnly(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.birthday_month_year_only)

    /** The wallet SDK talks to its sandbox server. */
    @JvmStatic
    fun isSandbox(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.sandbox)

    /** The version name the app reports when the package manager has none. */
    @JvmStatic
    fun getVersionName(): String = AppGlobals.context.getString(R.string.version_name)

    /** The app's version, as the cart's calls send it. */
    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    /** Whether the home page shows the order reminder. */
    @JvmStatic
    fun isOrderReminderEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.order_reminder_enabled)

    /** The store entry the update dialogs open when the shop's update answer can't be had. */
    @JvmStatic
    fun getAppStatusCommunicationUrl(): String = AppGlobals.context.getString(R.string.app_status_communication_url)

    /** Whether the update is got in the app when the shop's update answer can't be had. */
    val appStatusEnabled: Lazy<Boolean>
        get() = lazyOf(AppGlobals.context.resources.getBoolean(R.bool.app_status_enabled))

    /** The app's own package, which the store entry of an update names. */
    fun appPackageName(): String = AppGlobals.context.packageName

    /** The app's id (its package): the sign-in's third-party return scheme is built on it. */
    @JvmStatic
    fun getAppId(): String = AppGlobals.context.packageName

    /** Whether the sign-in page shows the anti-fraud notice (res/values/settings.xml). */
    val showAntiFraud: Boolean
        get() = AppGlobals.context.resources.getBoolean(R.bool.show_anti_fraud)

    /** How an update of the app's own package is got: in the app through Play when one is required. */
    fun appUpdateConfig(): AppUpdateConfig =
        AppUpdateConfig(AppGlobals.context.resources.getBoolean(R.bool.in_app_update_required))

    @JvmStatic
    fun isCouponEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.feature_Coupon)

    @JvmStatic
    fun getInstance(): AppConfig = this

    fun getSettings(): Settings = Settings

    /** The shop's settings as the screens read them. */
    object Settings {
        fun getFeatures(): Features = Features
    }

    fun getSettingsPrefs(): SettingsPrefs = SettingsPrefs

    /** The shop's stored display preferences. */
    object SettingsPrefs {
        /** The search page's sort options, in order (the string-array setting search_sort_options). */
        val sortOptions: List<String>
            get() = AppGlobals.context.resources.getStringArray(R.array.search_sort_options).toList()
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
            FeatureType.LocationMember -> AppGlobals.context.resources.getBoolean(R.bool.feature_LocationMember)
        }

    /** Whether the member terms' boxes start checked (the bool setting member_terms_default_checked). */
    fun isMemberTermsDefaultChecked(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.member_terms_default_checked)

    /** Whether the shop has member tiers (the bool setting member_tier_enabled). */
    fun isMemberTierEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.member_tier_enabled)

    /** Whether the shop shows more than one language (the bool setting multi_language_enabled). */
    fun isMultiLanguageEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.multi_language_enabled)

    /** The shop's setting of pay type [type] (string resource pay_type_NAME_package: its app), or null when it has none. */
    @JvmStatic
    fun getPayTypeSetting(type: paytype.PayType): paytype.PayTypeSetting? {
        val res = AppGlobals.context.resources
        val id = res.getIdentifier("pay_type_" + type.name + "_package", "string", AppGlobals.context.packageName)
        return if (id != 0) paytype.PayTypeSetting(res.getString(id)) else null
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

    /** The shop's servers, as the device-info dialog lists them (string settings of the same names). */
    fun getAppServer(): String = AppGlobals.context.getString(R.string.app_server)
    fun getCdnServer(): String = AppGlobals.context.getString(R.string.cdn_server)
    fun getPhpServer(): String = AppGlobals.context.getString(R.string.php_server)
    fun getCmsServer(): String = AppGlobals.context.getString(R.string.cms_server)
    fun getFtsApiServer(): String = AppGlobals.context.getString(R.string.fts_api_server)

    /** The short-link domain, location services, the brand's two header links and the censor kind (settings of the same names). */
    @JvmField
    val fdlDomain: Lazy<String> = lazy { AppGlobals.context.getString(R.string.fdl_domain) }
    @JvmField
    val lbsEnabled: Lazy<Boolean> = lazy { AppGlobals.context.resources.getBoolean(R.bool.lbs_enabled) }
    @JvmField
    val leftLink: Lazy<String> = lazy { AppGlobals.context.getString(R.string.brand_left_link) }
    @JvmField
    val rightLink: Lazy<String> = lazy { AppGlobals.context.getString(R.string.brand_right_link) }
    @JvmField
    val censorType: Lazy<Int> = lazy { AppGlobals.context.resources.getInteger(R.integer.censor_type) }

    @JvmStatic
    fun hasBrandIdentity(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.brand_identity)

    /** A module's setting: the bool module_NAME and the string module_NAME_name; a module with neither is off and unnamed. */
    @JvmStatic
    fun getModuleSetting(type: modules.ModuleType): modules.ModuleSetting {
        val res = AppGlobals.context.resources
        val enabled = res.getIdentifier("module_" + type.name, "bool", AppGlobals.context.packageName)
        val name = res.getIdentifier("module_" + type.name + "_name", "string", AppGlobals.context.packageName)
        return modules.ModuleSetting(enabled != 0 && res.getBoolean(enabled), if (name != 0) res.getString(name) else "")
    }

    /** The host of the official shop's site (the string setting official_shop_url). */
    @JvmStatic
    fun getOfficialShopUrlHost(): String? = android.net.Uri.parse(AppGlobals.context.getString(R.string.official_shop_url)).host
}
