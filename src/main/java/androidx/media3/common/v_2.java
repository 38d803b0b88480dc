/*
 * Guava Function that converts a MediaItem.SubtitleConfiguration into its Bundle form.
 */
package androidx.media3.common;

import com.google.common.base.Function;

public final class v_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((MediaItem.SubtitleConfiguration) obj).toBundle();
    }
}
