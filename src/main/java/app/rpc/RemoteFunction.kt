package app.rpc

/** Represents a function on a remote service. */
public interface RemoteFunction<out T : ServiceHandle> {
  /** The ID of this function. */
  public val id: String

  /** Whether this function is ready. */
  public fun isReady(): Boolean

  /** The signature of this function. */
  public val signature: String
}
