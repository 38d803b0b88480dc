package walletsdk

/** The languages of the wallet screens. */
enum class WalletLocale(val tag: String) {
    EN_US("en-US"),
    ZH_TW("zh-TW");

    companion object {
        /** Null for a language the wallet doesn't have. */
        fun fromTag(tag: String): WalletLocale? = entries.firstOrNull { it.tag.equals(tag, ignoreCase = true) }
    }
}
