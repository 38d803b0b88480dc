package com.google.crypto.tink;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

public final class b_2 implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        // Only an AesCmacPrfKey is accepted; any other key type throws ClassCastException.
        return ConfigurationV0.f((AesCmacPrfKey) key);
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Only an Ed25519PublicKey is accepted, and the access token is forwarded unchanged.
        return Ed25519ProtoSerialization.a((Ed25519PublicKey) key, secretKeyAccess);
    }
}
