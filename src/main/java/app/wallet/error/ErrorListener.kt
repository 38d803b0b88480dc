package app.wallet.error

/** Told of each error of the wallet. */
interface ErrorListener {
    fun onError(throwable: Exception)
}
