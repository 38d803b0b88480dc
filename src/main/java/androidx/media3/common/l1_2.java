/*
 * Event object for either ListenerSet type, whose invoke routes each listener by the selector.
 * Selector 0 calls SimpleBasePlayer.N with the captured state and a Player.Listener, and any other
 * value calls DefaultAnalyticsCollector.W with the captured EventTime and an AnalyticsListener.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class l1_2 implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    // A SimpleBasePlayer.State for case 0, otherwise an AnalyticsListener.EventTime.
    public final Object b;
    // Selects which listener callback invoke dispatches to.
    public final int a;

    public l1_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.a) {
            default: {
                // The default branch returns here, so only selector 0 reaches the state call after
                // the switch.
                DefaultAnalyticsCollector.W((AnalyticsListener.EventTime)this.b, (AnalyticsListener)listener);
                return;
            }
            case 0: 
        }
        SimpleBasePlayer.N((SimpleBasePlayer.State)this.b, (Player.Listener)listener);
    }
}
