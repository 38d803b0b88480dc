/*
 * Adds i to the string's hashCode and multiplies by 31; s must be non-null.
 */
package app.wallet.ui;

public final class HashUtils {
    public static int hashString(int i, String s) {
        return (s.hashCode() + i) * 31;
    }
}
