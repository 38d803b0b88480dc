package app.rpc

/** The result of a service call. */
internal class ServiceCallResult(
  val result: Any?,
  encodedResult: String,
  serviceNames: List<String>,
) {
  /**
   * Copied so that later changes to the passed list do not show here.
   */
  val serviceNames: List<String> = serviceNames.toList()
}
