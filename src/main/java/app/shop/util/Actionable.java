/*
 * Contract for objects that report whether they are currently enabled.
 */
package app.shop.util;

public interface Actionable {
    boolean isEnabled();
}
