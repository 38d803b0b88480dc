package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/** How a search keyword is matched: words of the title, or a part number. */
enum class SearchType(override val rawValue: String) : EnumValue {
    NORMAL("Normal"),
    PARTNUMBER("PartNumber"),

    /** A value the server added after this build. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SearchType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
