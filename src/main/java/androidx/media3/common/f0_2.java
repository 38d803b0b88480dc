/*
 * Stateless adapter for three Tink and media3 hooks: it builds an RSA SSA PKCS1 verifier from a
 * public key, parses a proto key serialization back into a key through
 * RsaSsaPkcs1ProtoSerialization.c, and recreates Player.PositionInfo from a Bundle. fromBundle
 * just forwards to fromBundle_2, so both give the same result.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;

import java.security.GeneralSecurityException;

public final class f0_2 implements Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        RsaSsaPkcs1PublicKey publicKey = (RsaSsaPkcs1PublicKey) key;
        return RsaSsaPkcs1VerifyJce.create(publicKey);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return Player.PositionInfo.fromBundle(bundle);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess access) {
        // Only a ProtoKeySerialization is accepted; any other Serialization subtype throws
        // ClassCastException here, and the access object is passed on unchanged.
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        return RsaSsaPkcs1ProtoSerialization.c(protoSerialization, access);
    }
}
