/*
 * Supplies two stateless Tink callbacks. One builds an AES-CMAC PRF primitive from its key. The
 * other serializes an Ed25519 public key into proto form through the process-wide serialization
 * registry.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.subtle.PrfAesCmac;

import java.security.GeneralSecurityException;

public final class b_2 implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return PrfAesCmac.create((AesCmacPrfKey) key);
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // The cast rejects keys that are not Ed25519PublicKey with ClassCastException. The
        // requested result class fixes the output as a ProtoKeySerialization, and the access token
        // is passed to the registry unchanged.
        return MutableSerializationRegistry.globalInstance().serializeKey((Ed25519PublicKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }
}
