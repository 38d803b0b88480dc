/*
 * Describes one call of a remote function on a service, with its arguments and encoded form;
 * serviceNames is copied into a new read-only list.
 */
package app.rpc

internal class ServiceCall(
  serviceName: String,
  val service: ServiceHandle,
  val function: RemoteFunction<*>,
  val args: List<Any?>,
  val encodedCall: String,
  serviceNames: ArrayList<String>,
) {
  val serviceNames: List<String> = serviceNames.toList()

  override fun toString(): String =
      "Call(receiver=$service, function=${function.signature}, args=$args)"
}
