/*
 * Guava function that rebuilds a SelectionOverride from a Bundle, the inverse of
 * SelectionOverrideToBundle.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;

import com.google.common.base.Function;

public final class SelectionOverrideFromBundle implements Function {
	@Override
	public final Object apply(Object obj) {
		return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
	}
}
