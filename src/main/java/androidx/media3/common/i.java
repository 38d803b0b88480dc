/*
 * Stateless class implementing five callbacks plus a static helper that starts a path.
 * constructPrimitive builds an AES-GCM cipher through AesGcmJce.create, serializeKey writes an
 * ECIES public key through EciesProtoSerialization.a, and get forwards to
 * RsaSsaPssSignKeyManager.c. fromBundle_2 restores a media3 DeviceInfo and fromBundle an
 * exoplayer2 HeartRating. The static a helper returns a new PathBuilder whose first command is a
 * moveTo, ready for the caller to extend.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

public final class i implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, TinkBugException.ThrowingSupplier {
    // Starts a new path at the given point.
    public static PathBuilder a(float x, float y) {
        // Each call makes a fresh builder, so paths started here never share nodes.
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        AesGcmKey gcmKey = (AesGcmKey) key;
        return AesGcmJce.create(gcmKey);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return DeviceInfo.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        return RsaSsaPssSignKeyManager.c();
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess access) {
        // The access object is forwarded untouched; a key other than an EciesPublicKey throws
        // ClassCastException.
        EciesPublicKey publicKey = (EciesPublicKey) key;
        return EciesProtoSerialization.a(publicKey, access);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.HeartRating.b(bundle);
    }
}
