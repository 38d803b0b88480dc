/*
 * Returns the first array element whose toString matches the target ignoring case. It returns null
 * for a null target or when nothing matches.
 */
package app.shop.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArrayUtils {

    @Nullable
    public static <T> T findIgnoreCase(@Nullable String target, @NonNull T[] array) {
        if (target != null) {
            for (T item : array) {
                // Both sides are lowercased with the default locale before comparison.
                if (item.toString().toLowerCase().equals(target.toLowerCase())) {
                    return item;
                }
            }
        }

        return null;
    }
}
