/*
 * Guava function that rebuilds a Tracks.Group from each Bundle it is given; input that is not a
 * Bundle throws ClassCastException.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class f3_2 implements Function {
    @Override
    public final Object apply(Object input) {
        Bundle bundle = (Bundle) input;
        return Tracks.Group.fromBundle(bundle);
    }
}
