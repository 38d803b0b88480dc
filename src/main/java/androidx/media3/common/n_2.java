/*
 * Stateless class wiring four hooks to single delegate calls. AES-CMAC keys go to
 * ConfigurationV0.b and ECDSA parameters are serialized by EcdsaProtoSerialization.c. fromBundle_2
 * restores a media3 MediaItem and fromBundle an exoplayer2 TrackGroupArray. Unlike most
 * constructors in this package, constructPrimitive here declares no checked exception.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

public final class n_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) {
        // Passing any key but an AesCmacKey throws ClassCastException here.
        AesCmacKey cmacKey = (AesCmacKey) key;
        return ConfigurationV0.b(cmacKey);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.fromBundle(bundle);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        // Parameters that are not EcdsaParameters fail at this cast before serialization starts.
        EcdsaParameters ecdsaParameters = (EcdsaParameters) parameters;
        return EcdsaProtoSerialization.c(ecdsaParameters);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return TrackGroupArray.a(bundle);
    }
}
