/*
 * Guava function that writes each TrackGroupArray to a Bundle, the inverse of
 * TrackGroupArrayFromBundle.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.common.base.Function;

public final class TrackGroupArrayToBundle implements Function {
	@Override
	public final Object apply(Object obj) {
		return ((TrackGroupArray) obj).toBundle();
	}
}
