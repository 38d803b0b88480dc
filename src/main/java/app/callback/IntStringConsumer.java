/*
 * Callback contract that receives an int and a String in one call.
 */
package app.callback;

public interface IntStringConsumer {

    void accept(int i, String s);
}
