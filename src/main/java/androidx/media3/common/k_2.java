/*
 * Guava function that rebuilds a Label from each Bundle; input that is not a Bundle throws
 * ClassCastException.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class k_2 implements Function {
    @Override
    public final Object apply(Object input) {
        Bundle bundle = (Bundle) input;
        return Label.fromBundle(bundle);
    }
}
