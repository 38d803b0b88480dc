/*
 * Stateless adapter for four hooks across media3, exoplayer2 and Tink: an RSA SSA PSS signer built
 * from a private key, RSA SSA PSS parameters serialized through RsaSsaPssProtoSerialization.f, and
 * two bundle creators. The two bundle methods are not aliases. fromBundle_2 restores a media3
 * Rating, while fromBundle builds an exoplayer2 ThumbRating through ThumbRating.b.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;

import java.security.GeneralSecurityException;

public final class g0_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Any key other than an RsaSsaPssPrivateKey throws ClassCastException before
        // RsaSsaPssSignJce.create runs, and a GeneralSecurityException from create propagates to
        // the caller.
        RsaSsaPssPrivateKey privateKey = (RsaSsaPssPrivateKey) key;
        return RsaSsaPssSignJce.create(privateKey);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return Rating.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        RsaSsaPssParameters pssParameters = (RsaSsaPssParameters) parameters;
        return RsaSsaPssProtoSerialization.f(pssParameters);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.ThumbRating.b(bundle);
    }
}
