/*
 * Four stateless callbacks that each cast their input and delegate. One builds an ECIES hybrid
 * encrypter from a public key and one serializes an ECDSA private key. The other two restore a
 * live configuration for the Media3 creator interface, or playback parameters for the ExoPlayer 2
 * one, from a Bundle.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridEncrypt;

import java.security.GeneralSecurityException;

public final class s_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return EciesAeadHkdfHybridEncrypt.create((EciesPublicKey) key);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.LiveConfiguration.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        return EcdsaProtoSerialization.f((EcdsaPrivateKey) key, secretKeyAccess);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.PlaybackParameters.a(bundle);
    }
}
