/*
 * Theme settings (names, logo URL, colours and icon) deserialised by Moshi as a UI event. It is a
 * plain class rather than a data class, so value equality, hashing and the string form are written
 * out by hand over the same five fields.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.UiEvent

class ThemeData : UiEvent() {
    @Json(name = "appName")
    val appName: String = ""
    @Json(name = "walletName")
    val walletName: String = ""
    @Json(name = "logo")
    val logoUrl: String = ""
    @Json(name = "color")
    val color: WalletColor = WalletColor()
    @Json(name = "icon")
    val icon: WalletIcon = WalletIcon()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeData) return false
        if (appName != other.appName) return false
        if (walletName != other.walletName) return false
        if (logoUrl != other.logoUrl) return false
        if (color != other.color) return false
        if (icon != other.icon) return false
        return true
    }

    /**
     * Combines the fields in the same order as equals with the multiplier 31, so two equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThemeData(appName=$appName, walletName=$walletName, logoUrl=$logoUrl, color=$color, icon=$icon)"
    }
}
