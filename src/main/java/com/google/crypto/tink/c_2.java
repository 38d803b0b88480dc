/*
 * Supplies a Tink primitive constructor that builds AES-GCM-SIV from its key and a throwing
 * supplier that returns a value from AesCtrHmacStreamingKeyManager; the two share no state.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKeyManager;

import java.security.GeneralSecurityException;

public final class c_2 implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Keys that are not AesGcmSivKey fail the cast, and failures inside create surface as
        // GeneralSecurityException.
        return AesGcmSiv.create((AesGcmSivKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return AesCtrHmacStreamingKeyManager.b();
    }
}
