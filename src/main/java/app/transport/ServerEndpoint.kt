package app.transport

/** A server endpoint given by its URL. */
public class ServerEndpoint(
  serverUrl: String,
)
