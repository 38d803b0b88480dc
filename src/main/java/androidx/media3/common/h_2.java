/*
 * Collects five unrelated callbacks and one static path helper in a stateless class. Each callback
 * casts and forwards once: an AES-CTR-HMAC AEAD built by EncryptThenAuthenticate, an exoplayer2
 * Format from a Bundle, a supplier backed by RsaSsaPssSignKeyManager.d, a debug SurfaceView from
 * DebugViewProvider.a, and ECIES parameters parsed from a proto serialization. The static b helper
 * mutates a PathBuilder that the caller owns.
 */
package androidx.media3.common;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;

import java.security.GeneralSecurityException;
import java.util.List;

public final class h_2 implements DebugViewProvider, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier {
    // Appends a relative reflective curve, closes the path and returns its nodes.
    public static List b(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        // Order matters here. The curve is appended first and the close comes after it, and the
        // builder still holds both after the method returns.
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        builder.close();
        return builder.getNodes();
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        AesCtrHmacAeadKey aeadKey = (AesCtrHmacAeadKey) key;
        return EncryptThenAuthenticate.create(aeadKey);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.Format.a(bundle);
    }

    @Override
    public final Object get() {
        return RsaSsaPssSignKeyManager.d();
    }

    @Override
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // Only a ProtoParametersSerialization is accepted; any other serialization type throws
        // ClassCastException.
        ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
        return EciesProtoSerialization.c(protoSerialization);
    }
}
