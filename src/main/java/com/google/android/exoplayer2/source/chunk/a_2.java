/*
 * One class carries three stateless callbacks from unrelated libraries, each a single delegation:
 * a Tink primitive constructor for HKDF PRF keys, an ExoPlayer chunk extractor factory and a Tink
 * key parser for Ed25519 proto serializations. No field is shared, so the methods need no call
 * order among themselves.
 */
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

import java.util.List;

public final class a_2 implements ChunkExtractor.Factory, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        // A key of any type other than HkdfPrfKey fails this downcast with ClassCastException
        // before the helper is reached.
        return ConfigurationV0.g((HkdfPrfKey) key);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // All six arguments, including the possibly empty list, go unchanged and in the same order
        // to a static helper on BundledChunkExtractor.
        return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // The access token is forwarded as given; this method adds no check of its own.
        return Ed25519ProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
