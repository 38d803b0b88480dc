package app.rpc

/** A handle on a remote service that is released by calling [close]. */
public interface ServiceHandle {
  /**
   * Releases the handle; call it once the service is no longer needed.
   */
  public fun close(): Unit
}
