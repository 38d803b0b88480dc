/*
 * Guava supplier whose result depends on the selector. Selector 0 passes the captured
 * SimpleBasePlayer.State to SimpleBasePlayer.p, and any other value passes the captured Context to
 * ExoPlayer.Builder.e.
 */
package androidx.media3.common;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

public final class f2 implements Supplier {
    // A SimpleBasePlayer.State for case 0, otherwise a Context.
    public final Object b;
    // Selects which value get() supplies.
    public final int a;

    public f2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object get() {
        // Case 0 is empty and drops out of the switch to the state path below.
        switch (this.a) {
            default: {
                return ExoPlayer.Builder.e((Context)this.b);
            }
            case 0: 
        }
        SimpleBasePlayer.State state = (SimpleBasePlayer.State)this.b;
        return SimpleBasePlayer.p(state);
    }
}
