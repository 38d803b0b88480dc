/*
 * Serves as both a listener-set event and an adaptive track selection factory around one captured
 * object, whose expected type depends on the role. createAdaptiveTrackSelection ignores the
 * selector and always treats the object as a RandomTrackSelection.Factory. invoke uses the
 * selector, treating the object as a SimpleBasePlayer.State for 0 and as an EventTime for any
 * other value.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

public final class n0_2 implements ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    // Selects which listener callback invoke dispatches to.
    public final int a;
    // A SimpleBasePlayer.State, an AnalyticsListener.EventTime or a RandomTrackSelection.Factory.
    public final Object b;

    public n0_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.b, definition);
    }

    @Override
    public final void invoke(Object listener) {
        // Case 0 is empty and falls through past the switch, while any other value notifies
        // through DefaultAnalyticsCollector.s0 and returns.
        switch (this.a) {
            default: {
                DefaultAnalyticsCollector.s0((AnalyticsListener.EventTime)this.b, (AnalyticsListener)listener);
                return;
            }
            case 0: 
        }
        SimpleBasePlayer.z((SimpleBasePlayer.State)this.b, (Player.Listener)listener);
    }
}
