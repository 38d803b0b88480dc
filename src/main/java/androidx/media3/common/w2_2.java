/*
 * Stateless adapter with three roles: restoring a Timeline from a Bundle, parsing AES-GCM
 * parameters from a proto serialization, and serializing AES-CMAC PRF parameters. Parsing and
 * serializing here handle different algorithms, so one instance does not round-trip a single
 * parameter type.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfParameters;
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization;

public final class w2_2 implements Bundleable.Creator, ParametersParser.ParametersParsingFunction, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return Timeline.fromBundle(bundle);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return AesGcmProtoSerialization.d((ProtoParametersSerialization) serialization);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        return AesCmacPrfProtoSerialization.c((AesCmacPrfParameters) parameters);
    }
}
