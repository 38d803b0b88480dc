package app.transport

/** An operation that a [ChannelConnection] sends: connect, subscribe or disconnect. */
public abstract class SubscriptionCommand
