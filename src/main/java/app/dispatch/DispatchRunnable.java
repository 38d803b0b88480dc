/*
 * Runnable carrying an id and two untyped arguments; when run, id 0 passes them to
 * FragmentStrictMode.b as a String and a Violation, and every other id passes them to
 * AudioRendererEventListener.EventDispatcher.g as an EventDispatcher and DecoderCounters.
 */
package app.dispatch;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class DispatchRunnable implements Runnable {
    public final int id;

    public final Object first;

    public final Object second;

    public DispatchRunnable(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object second = this.second;
        Object first = this.first;
        // Arguments are cast only here, so a mismatched pair throws ClassCastException on the
        // thread that runs this, not at construction.
        switch (id) {
            case 0:
                FragmentStrictMode.b((String) first, (Violation) second);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) first,
                        (DecoderCounters) second);
                return;
        }
    }
}
