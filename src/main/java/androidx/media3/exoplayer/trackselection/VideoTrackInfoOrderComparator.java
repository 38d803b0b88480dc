/*
 * Comparator over VideoTrackInfo that leaves every ordering decision to VideoTrackInfo.c, and
 * fails at the cast for other types.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class VideoTrackInfoOrderComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		return DefaultTrackSelector.VideoTrackInfo.c((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
	}
}
