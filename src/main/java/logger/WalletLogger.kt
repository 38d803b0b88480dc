package logger

import android.util.Log
import app.wallet.error.ErrorListener

/** Writes the wallet's errors to the log. */
object WalletLogger : ErrorListener {
    override fun onError(throwable: Exception) {
        Log.e("Wallet", throwable.message, throwable)
    }
}
