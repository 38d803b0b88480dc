/*
 * Holds optional start-up user status and theme for the wallet, both null by default.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FragmentNavigator
import com.garravio.sdk.wallet.ThemeData

data class WalletInitialData(
    val userStatus: FragmentNavigator? = null,
    val theme: ThemeData? = null
)
