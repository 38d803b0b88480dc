/*
 * Gathers stateless callbacks, each forwarding its argument to one decoder or serializer. The
 * failure listener is the exception and does nothing.
 */
package androidx.media3.common

import android.os.Bundle
import com.google.android.gms.tasks.OnFailureListener
import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.prf.internal.AesCmacPrfProtoSerialization

class y2_2 : Bundleable.Creator<Bundleable>, ParametersSerializer.ParametersSerializationFunction<Parameters, Serialization>,
    KeyParser.KeyParsingFunction<Serialization, Key>, OnFailureListener {
    override fun fromBundle(bundle: Bundle): Bundleable {
        return TrackGroup.fromBundle(
            bundle
        )
    }

    override fun onFailure(it: Exception) {
        // Failures are ignored.
    }

    /**
     * Only AesGcmSivParameters pass the cast; any other Parameters throws ClassCastException
     * before AesGcmSivProtoSerialization.d is reached.
     */
    override fun serializeParameters(parameters: Parameters): Serialization {
        return AesGcmSivProtoSerialization.d(
            parameters as AesGcmSivParameters
        )
    }

    /**
     * The serialization must be a ProtoKeySerialization, and the access value, possibly null, is
     * passed on unchanged.
     */
    override fun parseKey(serialization: Serialization, access: SecretKeyAccess?): Key {
        return AesCmacPrfProtoSerialization.a(
            serialization as ProtoKeySerialization,
            access
        )
    }
}
