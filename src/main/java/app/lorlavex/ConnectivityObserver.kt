package app.lorlavex

import android.net.ConnectivityManager
import android.net.Network
import conversation.core.ConnectionStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** The device's network as CONNECTED or DISCONNECTED: now, and each change after. */
class ConnectivityObserver(private val connectivityManager: ConnectivityManager) {
    @Suppress("DEPRECATION")
    private fun current(): ConnectionStatus =
        if (connectivityManager.activeNetworkInfo?.isConnected == true) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED

    fun observe(): Flow<ConnectionStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(ConnectionStatus.CONNECTED)
            }

            override fun onLost(network: Network) {
                trySend(current())
            }
        }
        trySend(current())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** Returns once the device has a network. */
    suspend fun awaitConnectivity() {
        observe().first { it == ConnectionStatus.CONNECTED }
    }
}
