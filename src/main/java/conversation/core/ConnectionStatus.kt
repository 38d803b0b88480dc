/*
 * The states a connection can be in, from disconnected through realtime connected.
 */
package conversation.core

enum class ConnectionStatus {
	DISCONNECTED,
	CONNECTED,
	CONNECTING_REALTIME,
	CONNECTED_REALTIME,
}
