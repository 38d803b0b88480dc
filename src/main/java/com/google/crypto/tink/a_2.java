/*
 * Supplies two stateless Tink callbacks: a primitive constructor that builds a PrfMac from an HMAC
 * key and a throwing supplier that returns a predefined hybrid parameters value.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

public final class a_2 implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key that is not an HmacKey fails the cast, and errors from PrfMac.create propagate as
        // GeneralSecurityException.
        return PrfMac.create((HmacKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedHybridParameters.c();
    }
}
