/*
 * Callback contract that receives a single String value per invocation.
 */
package app.callback;

public interface StringConsumer {

    void accept(String s);
}
