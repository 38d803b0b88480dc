/*
 * Builds a chunked HMAC primitive for Tink by wrapping the key in a new ChunkedHmacImpl on each
 * call. Keys other than HmacKey fail the cast, and constructor failures propagate as
 * GeneralSecurityException.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;

import java.security.GeneralSecurityException;

public final class b_2 implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return new ChunkedHmacImpl((HmacKey) key);
    }
}
