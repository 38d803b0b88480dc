/*
 * A SubscriptionCommand that carries only the Destination it is aimed at.
 */
package app.transport

public class TargetedCommand(
  public val target: Destination,
) : SubscriptionCommand()
