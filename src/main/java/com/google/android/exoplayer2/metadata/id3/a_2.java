/*
 * One stateless class implements two unrelated callbacks. The ID3 frame predicate passes its five
 * integer arguments unchanged, in order, to a static helper on Id3Decoder. The Tink parameters
 * parser narrows the generic serialization to its proto form and hands it to
 * AesCtrHmacAeadProtoSerialization.
 */
package com.google.android.exoplayer2.metadata.id3;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class a_2 implements Id3Decoder.FramePredicate, ParametersParser.ParametersParsingFunction {
    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Id3Decoder.a(i, i2, i3, i4, i5);
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) {
        // The cast throws ClassCastException when the serialization passed in is not a
        // ProtoParametersSerialization, before the helper runs.
        return AesCtrHmacAeadProtoSerialization.a((ProtoParametersSerialization) serialization);
    }
}
