/*
 * Combines a Bundle creator chosen by a with Tink key parsing and serialization. a affects only
 * the Bundle restore: 0 yields a Timeline.Window and any other value a TrackGroupArray, while the
 * key methods ignore it. Parsing handles AES-GCM keys and serializing handles AES-CMAC PRF keys,
 * so the two do not form a pair.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;

public final class x2_2 implements Bundleable.Creator, KeyParser.KeyParsingFunction, KeySerializer.KeySerializationFunction {
    public final int a;

    public x2_2(int i) {
        this.a = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        // For example, new x2_2(2) restores a TrackGroupArray, since any nonzero a takes the first
        // branch.
        return this.a != 0 ? TrackGroupArray.fromBundle(bundle) : Timeline.Window.fromBundle(bundle);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return AesGcmProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        return AesCmacPrfProtoSerialization.b((AesCmacPrfKey) key, secretKeyAccess);
    }
}
