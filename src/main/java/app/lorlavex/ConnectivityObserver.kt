package app.lorlavex

import android.net.ConnectivityManager
import android.net.Network
import conversation.core.ConnectionStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** The device's network as CONNECTED or DISCONNECTED: now, and each change after. */
class ConnectivityObserver(internal val connectivityManager: ConnectivityManager) {
    fun observe(): Flow<ConnectionStatus> = callbackFlow(connectivityFlowBlock(this)).distinctUntilChanged()

    /** Returns once the device has a network. */
    suspend fun awaitConnectivity() {
        observe().first { it == ConnectionStatus.CONNECTED }
    }
}

/** Sends the observer's network now and on each change, until the flow is closed (LorlaVexStoreObserver, observe). */
fun connectivityFlowBlock(observer: ConnectivityObserver): suspend ProducerScope<ConnectionStatus>.() -> Unit = {
    val connectivityManager = observer.connectivityManager
    @Suppress("DEPRECATION")
    fun current() =
        if (connectivityManager.activeNetworkInfo?.isConnected == true) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED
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
}
