/*
 * Stateless adapter that restores a StarRating from a Bundle, supplies predefined PRF parameters
 * on demand through a throwing supplier, and parses AES-EAX parameters from a proto serialization.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.PredefinedPrfParameters;

public final class t2_2 implements Bundleable.Creator, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier {
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return StarRating.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        // Deferred through the supplier, so PredefinedPrfParameters.d runs only when get is
        // called.
        return PredefinedPrfParameters.d();
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return AesEaxProtoSerialization.d((ProtoParametersSerialization) serialization);
    }
}
