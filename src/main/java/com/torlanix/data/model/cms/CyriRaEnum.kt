package com.torlanix.data.model.cms

/** The kinds of CMS module a page holds, by the type name the server gives them. */
enum class CyriRaEnum {
    Title,
    Text,
    ProductA,
    ProductB,
    ProductC;

    companion object {
        /** The kind named [type], or null for a kind this app does not show. */
        @JvmStatic
        fun from(type: String?): CyriRaEnum? = entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
