package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/** Where the sale page was opened from. */
enum class SalePageSource(override val rawValue: String) : EnumValue {
    NORMAL("Normal"),
    SEARCH("Search"),
    RECOMMEND("Recommend"),
    SHARE("Share"),

    /** A value the server added after this build. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SalePageSource = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
