package app.transport

/** Class representing a transport layer operation for a [ChannelConnection]. */
public class ConnectCommand : SubscriptionCommand()
