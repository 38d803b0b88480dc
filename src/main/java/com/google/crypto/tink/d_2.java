package com.google.crypto.tink;

import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;

public final class d_2 implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        // Only an XChaCha20Poly1305Key is accepted; other key types throw ClassCastException.
        return ConfigurationV0.a((XChaCha20Poly1305Key) key);
    }
}
