package walletstore

import android.content.Context
import walletsdk.ServerType

/** The wallet's settings, kept on the device for the wallet screens. */
class WalletConfigStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.wallet.config", Context.MODE_PRIVATE)

    suspend fun setPublishableKey(key: String) {
        prefs.edit().putString("publishableKey", key).commit()
    }

    suspend fun setServerType(type: ServerType) {
        prefs.edit().putString("serverType", type.name).commit()
    }
}
