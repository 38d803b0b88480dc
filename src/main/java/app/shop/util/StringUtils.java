/*
 * Tells whether a string is null or has no characters.
 */
package app.shop.util;

public final class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
