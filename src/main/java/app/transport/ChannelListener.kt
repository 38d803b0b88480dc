/*
 * Receives lifecycle, error and incoming data callbacks from a ChannelConnection; only onEvent
 * declares IOException, so Java callers must handle it.
 */
package app.transport

import java.io.IOException

public interface ChannelListener {
  public fun onConnected(): Unit

  public fun onSubscribed(channel: String): Unit

  public fun onReconnecting(): Unit

  public fun onDisconnected(): Unit

  public fun onError(error: ChannelErrorType): Unit

  public fun onMessage(message: String): Unit

  @Throws(IOException::class)
  public fun onEvent(channel: String, event: String): Unit
}
