/*
 * One stateless object serves three unrelated callback interfaces, and each method forwards
 * straight to a single static call. It creates MediaParser-backed chunk extractors, supplies the
 * value of PredefinedSignatureParameters.f to Tink, and answers key serialization for AES-SIV
 * keys. No method reads or changes shared state, so call order does not matter.
 */
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.extractor.TrackOutput;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;

import java.util.List;

public final class MediaParserExtractorFactory implements ChunkExtractor.Factory, KeySerializer.KeySerializationFunction, TinkBugException.ThrowingSupplier {
	@Override
	public final ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventMessageTrack, List list, TrackOutput trackOutput, PlayerId playerId) {
		// All six arguments pass through unchanged, so this factory adds no configuration of its
		// own.
		return MediaParserChunkExtractor.a(trackType, format, enableEventMessageTrack, list, trackOutput, playerId);
	}

	@Override
	public final Object get() {
		return PredefinedSignatureParameters.f();
	}

	@Override
	public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
		// Any key that is not an AesSivKey throws ClassCastException here, so this function fits
		// only a registry slot keyed to that type.
		return AesSivProtoSerialization.c((AesSivKey) key, secretKeyAccess);
	}
}
