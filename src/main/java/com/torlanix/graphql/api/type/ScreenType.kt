package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/** The screen whose custom UI is asked for. */
enum class ScreenType(override val rawValue: String) : EnumValue {
    HOME("Home"),
    SALEPAGE("SalePage"),
    SIDEBAR("Sidebar"),

    /** A value the server added after this build. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
