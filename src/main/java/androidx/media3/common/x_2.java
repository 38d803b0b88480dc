/*
 * Guava Function that restores a MediaItem.SubtitleConfiguration from a Bundle; v_2 performs the
 * reverse conversion.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.common.base.Function;

public final class x_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
    }
}
