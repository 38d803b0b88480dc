/*
 * Groups three stateless callbacks: a Bundleable creator that rebuilds TrackSelectionParameters
 * from an Android Bundle, a Tink supplier that returns a predefined PRF parameters value and a
 * Tink serializer for AES-EAX parameters. Each method is a single static call, and none shares
 * state.
 */
package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.prf.PredefinedPrfParameters;

public final class o_2 implements Bundleable.Creator, ParametersSerializer.ParametersSerializationFunction, TinkBugException.ThrowingSupplier {
    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return TrackSelectionParameters.fromBundle(bundle);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return PredefinedPrfParameters.a();
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final Serialization serializeParameters(Parameters parameters) {
        // Parameters of any other type fail the cast with ClassCastException before serialization
        // starts.
        return AesEaxProtoSerialization.b((AesEaxParameters) parameters);
    }
}
