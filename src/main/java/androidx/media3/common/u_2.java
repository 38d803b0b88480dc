/*
 * Guava Function that converts a StreamKey into a Bundle through its toBundle method.
 */
package androidx.media3.common;

import com.google.common.base.Function;

public final class u_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((StreamKey) obj).toBundle();
    }
}
