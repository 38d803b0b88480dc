/*
 * Guava function that maps a Tracks.Group to its Bundle; any other input throws
 * ClassCastException.
 */
package androidx.media3.common;

import com.google.common.base.Function;

public final class e3_2 implements Function {
    @Override
    public final Object apply(Object input) {
        Tracks.Group group = (Tracks.Group) input;
        return group.toBundle();
    }
}
