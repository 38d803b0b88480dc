/*
 * Guava Function whose behavior is fixed by a at construction: 0 turns a Bundle into a
 * Timeline.Window, and any other value maps a CuesWithTiming through CuesWithTimingSubtitle.a.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.common.base.Function;

public final class u2_2 implements Function {
    public final int a;

    public u2_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return Timeline.Window.fromBundle((Bundle) obj);
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
        }
    }
}
