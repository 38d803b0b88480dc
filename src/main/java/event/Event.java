package event;

/**
 * An event that a callback receives (see app.callback.StringResultConsumer).
 */
public interface Event {
}
