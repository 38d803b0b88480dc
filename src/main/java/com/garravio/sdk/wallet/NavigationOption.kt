package com.garravio.sdk.wallet

import android.net.Uri

/** The app's own pages that the wallet hands the member back to, by a redirect result. */
enum class NavigationOption {
    Coupon,
    ECarrier,
    MemberCards,
    TradesHistory;

    /**
     * The redirect URL the app's launcher reads: wallet-sdk-result://<option>?exitPage=<page>,
     * where exitPage names the wallet page the member left from.
     */
    fun buildRoute(from: CheckType): String =
        Uri.Builder()
            .scheme("wallet-sdk-result")
            .authority(name)
            .appendQueryParameter("exitPage", from.name)
            .build()
            .toString()

    /** The name the pay-in-store page uses for [buildRoute]. */
    fun route(from: CheckType): String = buildRoute(from)
}
