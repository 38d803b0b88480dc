/*
 * Stateless adapter that builds a PRF-based MAC from an HMAC key and parses an Ed25519 key from a
 * proto serialization. It also restores a MediaItem.SubtitleConfiguration from a Bundle, the same
 * result x_2 produces through the Guava Function interface.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

public final class z_2 implements Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return PrfMac.create((HmacKey) key);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.SubtitleConfiguration.fromBundle(bundle);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return Ed25519ProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
