/*
 * Callback contract that delivers a String identifier together with an Event object.
 */
package app.callback;

import event.Event;

public interface StringResultConsumer {

    void accept(String brandId, Event event);
}
