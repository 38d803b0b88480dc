/*
 * Pairs a static color-table helper with a Tink parameters serializer that forwards AES-CTR-HMAC
 * AEAD parameters to AesCtrHmacAeadProtoSerialization.b.
 */
package androidx.media3.extractor.text.webvtt;

import android.graphics.Color;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;

import java.util.HashMap;

public final class WebvttColorParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
	public static void putColor(int red, int green, int blue, HashMap hashMap, String name) {
		// Color.rgb packs the channels into one opaque int with alpha 255, so (255, 0, 0) becomes
		// 0xFFFF0000, and a repeated name replaces the earlier color.
		hashMap.put(name, Color.rgb(red, green, blue));
	}

	@Override
	public Serialization serializeParameters(Parameters parameters) {
		return AesCtrHmacAeadProtoSerialization.b((AesCtrHmacAeadParameters) parameters);
	}
}
