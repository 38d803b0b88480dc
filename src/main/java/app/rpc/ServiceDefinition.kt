/*
 * Describes a service type by listing the remote functions it offers.
 */
package app.rpc

public interface ServiceDefinition<out T : ServiceHandle> {
  public val functions: List<RemoteFunction<T>>
}
