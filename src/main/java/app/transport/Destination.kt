package app.transport

/**
 * A destination on the server.
 *
 * @param path path of the destination
 */
public class Destination(
    public val path: String?
) {
  /**
   * Starts with a null path, and a Destination built from it keeps that null.
   */
  public class DestinationBuilder {
    public var path: String? = null

    public constructor()
  }
}
