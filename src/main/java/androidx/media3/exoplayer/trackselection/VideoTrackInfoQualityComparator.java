/*
 * Comparator over VideoTrackInfo that leaves every ordering decision to VideoTrackInfo.b, and
 * fails at the cast for other types.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class VideoTrackInfoQualityComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
	}
}
