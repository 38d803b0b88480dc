package app.transport

/**
 * Addresses one named channel at one target Destination.
 */
public class ChannelCommand(
  /** Name of the channel. */
  public val channel: String,
  /** [Destination] the command is meant for. */
  public val target: Destination,
) : SubscriptionCommand() {
  /**
   * Keeps neither the channel nor a destination.
   */
  public class ChannelCommandBuilder {
    public constructor(channel: String) {
      // The destination builder is created but not kept.
      Destination.DestinationBuilder()
    }
  }
}
