/*
 * A SubscriptionCommand with no fields, told apart from other commands only by its type.
 */
package app.transport

public class DisconnectCommand : SubscriptionCommand()
