/*
 * Holds one captured object and uses it in two unrelated callbacks: as track-selector parameters
 * when building track infos, and as a player state when notifying a listener.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class TrackSelectionAdapter implements DefaultTrackSelector.TrackInfo.Factory, ListenerSet.Event {
	/**
	 * Its real type decides which method works, since calling the other method throws
	 * ClassCastException at its cast.
	 */
	public final Object captured;

	public TrackSelectionAdapter(Object obj) {
		this.captured = obj;
	}

	@Override
	public final List create(int rendererIndex, TrackGroup trackGroup, int[] supports) {
		// Passes the renderer index, group and support flags through unchanged alongside the
		// captured parameters.
		return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) captured, rendererIndex, trackGroup, supports);
	}

	@Override
	public final void invoke(Object obj) {
		SimpleBasePlayer.b((SimpleBasePlayer.State) captured, (Player.Listener) obj);
	}
}
