/*
 * Guava Function that rebuilds a StreamKey from a Bundle; u_2 performs the opposite conversion.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class w_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return StreamKey.fromBundle((Bundle) obj);
    }
}
