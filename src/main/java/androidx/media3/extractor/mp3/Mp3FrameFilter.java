/*
 * Stateless object acting both as an ID3 frame predicate backed by Mp3Extractor.b and as a
 * ListenerSet iteration-finished event.
 */
package androidx.media3.extractor.mp3;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Mp3FrameFilter implements Id3Decoder.FramePredicate, ListenerSet.IterationFinishedEvent {
	@Override
	public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
		return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
	}

	@Override
	public final void invoke(Object obj, FlagSet flagSet) {
		// Each AnalyticsListener is handed to DefaultAnalyticsCollector.i0 along with the FlagSet.
		DefaultAnalyticsCollector.i0((AnalyticsListener) obj, flagSet);
	}
}
