/*
 * Stateless counterpart of s_2. It builds an ECIES hybrid decrypter from a private key and parses
 * an ECDSA key from a proto serialization. It also restores a MediaItem local configuration, or
 * ExoPlayer 2 player commands, from a Bundle. The four methods share no state.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridDecrypt;

import java.security.GeneralSecurityException;

public final class t_2 implements Bundleable.Creator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return EciesAeadHkdfHybridDecrypt.create((EciesPrivateKey) key);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.LocalConfiguration.fromBundle(bundle);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return EcdsaProtoSerialization.e((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.Player.Commands.a(bundle);
    }
}
