package com.torlanix.base.config

/** The country a shop sells in, by its country code. */
enum class ShopCountry(val code: String) {
    Tw("TW"),
    Hk("HK"),
    My("MY"),
    Sg("SG");

    companion object {
        @JvmStatic
        fun from(code: String?): ShopCountry? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
