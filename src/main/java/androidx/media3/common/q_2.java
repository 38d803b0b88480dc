/*
 * Implements six unrelated single-method callback interfaces from Media3, ExoPlayer 2, Tink and
 * Play services tasks. Each method casts its argument and forwards it to one static method or
 * constructor. The class holds no fields, so one instance can fill any of these roles and its
 * methods may be called in any order.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.subtle.AesGcmHkdfStreaming;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.security.GeneralSecurityException;

public final class q_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, Continuation {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return AesGcmHkdfStreaming.create((AesGcmHkdfStreamingKey) key);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.DrmConfiguration.fromBundle(bundle);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return EcdsaProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return ((LegacyProtoKey) key).getSerialization(secretKeyAccess);
    }

    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return new com.google.android.exoplayer2.PlaybackException(bundle);
    }
}
