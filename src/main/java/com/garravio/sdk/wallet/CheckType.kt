// The pages the wallet screen (WalletActivity) lands on, and which of the wallet's own links
// (https://wallet.garravio.com/<page>) lead there.
package com.garravio.sdk.wallet

import android.net.Uri

enum class CheckType(private val path: String) {
    Check("check"),
    PayOffline("payoffline"),
    Manage("manage"),
    ConfirmToPay("pay"),
    StoredValue("storedvalue"),
    ECarrier("ecarrier"),
    TradesHistory("tradeshistory"),
    OpenUrl("open");

    companion object {
        /** The page a wallet link leads to; null for a link that isn't the SDK's. */
        @JvmStatic
        fun fromUrl(url: String): CheckType? {
            val uri = Uri.parse(url)
            if (!uri.host.equals("wallet.garravio.com", ignoreCase = true)) return null
            return entries.firstOrNull { it.path.equals(uri.pathSegments.firstOrNull(), ignoreCase = true) }
        }
    }
}
