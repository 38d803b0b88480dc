/*
 * Wraps one of three two-argument static calls in a Runnable so it can be posted and run later.
 * The kind chosen at construction selects the call, and the two stored objects are cast to its
 * parameter types only at run time.
 */
package androidx.room;

import android.media.AudioTrack;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;

public final class g implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public g(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.b((MultiInstanceInvalidationClient) first, (String[]) second);
                return;
            case 1:
                AppEventQueue.c((AccessTokenAppIdPair) first, (AppEvent) second);
                return;
            // Every kind other than 0 and 1 reaches this branch, so a mismatched kind surfaces as
            // a ClassCastException here, not at construction.
            default:
                DefaultAudioSink.a((AudioTrack) first, (ConditionVariable) second);
                return;
        }
    }
}
