/*
 * Guava function that casts each input to a Bundle and restores a TrackGroupArray from it,
 * throwing ClassCastException for non-Bundle input.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.common.base.Function;

public final class TrackGroupArrayFromBundle implements Function {
	@Override
	public final Object apply(Object obj) {
		return TrackGroupArray.fromBundle((Bundle) obj);
	}
}
