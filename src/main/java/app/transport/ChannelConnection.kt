package app.transport

/**
 * A connection to a remote transport layer that sends [SubscriptionCommand]s and notifies its
 * [ChannelListener]s.
 */
public interface ChannelConnection {
  /**
   * Callers should check this before sending, since a disconnected client is reported as an error.
   */
  public val isConnected: Boolean

  public fun addListener(listener: ChannelListener): Unit

  public fun removeListener(listener: ChannelListener): Unit

  public fun send(channelCommand: SubscriptionCommand): Unit
}
