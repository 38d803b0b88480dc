/*
 * Implements four callbacks, and one of them depends on the int passed at construction.
 * constructPrimitive builds either an RSA SSA PKCS1 signer or whatever JwtHmacKeyManager.a
 * returns. The other methods serialize RSA SSA PKCS1 private keys and recreate a media3
 * Player.Commands or an exoplayer2 StarRating from a Bundle. Only constructPrimitive reads the
 * selector; the other methods behave the same for every instance.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtHmacKey;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;

import java.security.GeneralSecurityException;

public final class e0_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    // Selects which primitive constructPrimitive builds.
    public final int a;

    public e0_2(int a) {
        this.a = a;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The default branch returns at once, while case 2 is empty and falls out of the switch.
        // So a == 2 yields the RSA signer below, and any other value, such as 0 or 5, casts the
        // key to JwtHmacKey and goes to JwtHmacKeyManager.a.
        switch (this.a) {
            default: {
                JwtHmacKey hmacKey = (JwtHmacKey) key;
                return JwtHmacKeyManager.a(hmacKey);
            }
            case 2: 
        }
        RsaSsaPkcs1PrivateKey privateKey = (RsaSsaPkcs1PrivateKey) key;
        return RsaSsaPkcs1SignJce.create(privateKey);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return Player.Commands.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess access) {
        RsaSsaPkcs1PrivateKey privateKey = (RsaSsaPkcs1PrivateKey) key;
        return RsaSsaPkcs1ProtoSerialization.e(privateKey, access);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.StarRating.b(bundle);
    }
}
