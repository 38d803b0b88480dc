package app.transport

/** Contains the error returned when trying to execute an operation on a [ChannelConnection]. */
public enum class ChannelErrorType {
  /**
   * Reports a failure in the transport itself, as distinct from not being connected.
   */
  CLIENT_TRANSPORT_ERROR,
  /**
   * Indicates that the client is not currently/no longer connected to the given service endpoint
   */
  CLIENT_NOT_CONNECTED_ERROR,
}
