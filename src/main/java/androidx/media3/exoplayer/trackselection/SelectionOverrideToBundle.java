/*
 * Guava function that turns each SelectionOverride into its Bundle form, pairing with
 * SelectionOverrideFromBundle.
 */
package androidx.media3.exoplayer.trackselection;

import com.google.common.base.Function;

public final class SelectionOverrideToBundle implements Function {
	@Override
	public final Object apply(Object obj) {
		return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
	}
}
