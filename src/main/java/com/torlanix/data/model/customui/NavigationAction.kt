package com.torlanix.data.model.customui

/** A bottom-bar icon's action; [value] is the form that is stored for the selected icon. */
enum class NavigationAction(val value: String) {
    NavToHome("NavToHome"),
    NavToSearchPage("NavToSearchPage"),
    NavToMember("NavToMember"),
    NavToFavorite("NavToFavorite"),
    NavToWallet("NavToWallet");

    companion object {
        /** The action stored as [value]; NavToHome for an unknown or missing value. */
        @JvmStatic
        fun from(value: String?): NavigationAction = entries.firstOrNull { it.value == value } ?: NavToHome
    }
}
