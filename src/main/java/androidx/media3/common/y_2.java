/*
 * Joins a RequestMetadata creator, a Tink primitive factory whose output depends on a, and an
 * Ed25519 private key serializer. Only constructPrimitive reads a; the Bundle and serialization
 * paths behave the same for every instance.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtEcdsaPrivateKey;
import com.google.crypto.tink.jwt.JwtEcdsaSignKeyManager;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;

public final class y_2 implements Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    public final int a;

    public y_2(int i) {
        this.a = i;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        switch (this.a) {
            case 1:
                return PrfHmacJce.create((HmacPrfKey) key);
            default:
                return JwtEcdsaSignKeyManager.createFullPrimitive((JwtEcdsaPrivateKey) key);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.RequestMetadata.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Passes the Ed25519 private key and the access token to Ed25519ProtoSerialization.e
        // unchanged.
        return Ed25519ProtoSerialization.e((Ed25519PrivateKey) key, secretKeyAccess);
    }
}
