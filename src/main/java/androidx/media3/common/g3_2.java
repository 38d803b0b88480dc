/*
 * Stateless class serving three hooks: it builds an ECDSA JCE signer from an EcdsaPrivateKey,
 * serializes an XChaCha20Poly1305 key through XChaCha20Poly1305ProtoSerialization.b, and restores
 * a VideoSize from a Bundle. Each key hook accepts only its own key class and throws
 * ClassCastException for any other.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.subtle.EcdsaSignJce;

import java.security.GeneralSecurityException;

public final class g3_2 implements Bundleable.Creator, KeySerializer.KeySerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        EcdsaPrivateKey privateKey = (EcdsaPrivateKey) key;
        return EcdsaSignJce.create(privateKey);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to fromBundle_2, so both names give the same VideoSize.
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return VideoSize.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess access) {
        XChaCha20Poly1305Key chaChaKey = (XChaCha20Poly1305Key) key;
        return XChaCha20Poly1305ProtoSerialization.b(chaChaKey, access);
    }
}
