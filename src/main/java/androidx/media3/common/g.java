/*
 * Stateless class implementing four unrelated Tink and media3 hooks, each a cast followed by one
 * delegate call. It builds a chunked HMAC from an HmacKey, serializes ECIES parameters through
 * EciesProtoSerialization.f, supplies through RsaSsaPkcs1SignKeyManager.b, and restores ColorInfo
 * from a Bundle.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;

import java.security.GeneralSecurityException;

public final class g implements Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        HmacKey hmacKey = (HmacKey) key;
        // Each call constructs a fresh ChunkedHmacImpl rather than reusing one.
        return new ChunkedHmacImpl(hmacKey);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Both bundle entry points reach ColorInfo.fromBundle, with fromBundle simply forwarding
        // to fromBundle_2.
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return ColorInfo.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        return RsaSsaPkcs1SignKeyManager.b();
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        EciesParameters eciesParameters = (EciesParameters) parameters;
        return EciesProtoSerialization.f(eciesParameters);
    }
}
