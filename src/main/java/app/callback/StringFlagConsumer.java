/*
 * Callback contract that receives a string key paired with a boolean value.
 */
package app.callback;

public interface StringFlagConsumer {

    void accept(String key, boolean value);
}
