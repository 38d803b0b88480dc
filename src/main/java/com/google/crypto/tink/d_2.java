/*
 * Builds an XChaCha20-Poly1305 primitive for a Tink key by casting it to XChaCha20Poly1305Key and
 * calling the static factory. A key of another type fails the cast, and creation errors propagate
 * as GeneralSecurityException.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;

public final class d_2 implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return XChaCha20Poly1305.create((XChaCha20Poly1305Key) key);
    }
}
