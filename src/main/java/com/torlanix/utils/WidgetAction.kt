package com.torlanix.utils

/** What a home-screen widget asks the app to open. */
enum class WidgetAction {
    MemberBarcode,
    PayBarcode,
}
