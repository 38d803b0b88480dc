/*
 * Defers one of two static calls behind a single Runnable: the kind fixed at construction picks
 * the call, and the stored target is cast to that call's parameter type only when run.
 */
package androidx.room;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) target);
                return;
            // Any kind other than 0 lands here, so the target must then be a FlushReason or the
            // cast throws ClassCastException.
            default:
                AppEventQueue.e((FlushReason) target);
                return;
        }
    }
}
