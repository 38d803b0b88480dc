/*
 * Guava Function that restores a Format from a Bundle; input of another type fails the cast.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class z2_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return Format.fromBundle((Bundle) obj);
    }
}
