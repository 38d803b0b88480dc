/*
 * Builds a WalletScreen from a host activity and a uuid through a single factory object.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.WalletScreen

internal interface ScreenFactories {
    object Factory {
        fun create(activity: FragmentActivity, uuid: String): WalletScreen {
            return WalletScreen(activity, uuid)
        }

    }
}
