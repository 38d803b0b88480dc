package com.torlanix.data.model.customui.type

/** A custom UI page of a screen, by its page type in the custom UI query. */
enum class CustomUIPageType(val value: String) {
    FrequentlyUsed("frequentlyUsed"),
}
