/*
 * Gathers five single-method callbacks into one class so one instance can serve wherever any of
 * these interfaces is expected. Each method forwards its arguments unchanged to one static helper
 * and returns that helper's result. The constructor's int is kept in a, and only
 * constructPrimitive reads it, to choose which primitive to build.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;

import java.security.GeneralSecurityException;

public final class a_2 implements TextInclusionStrategy, FeatureManager.Callback, Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    /**
     * Variant code fixed at construction; only the value 3 changes behaviour, and only in
     * constructPrimitive.
     */
    public final int a;

    public a_2(int variant) {
        this.a = variant;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Value 3 wraps an HmacPrfKey as a PRF; any other value, such as 0 or -1, builds an
        // RSA-SSA-PSS signer. The key's type must match the variant, or the cast throws
        // ClassCastException.
        switch (this.a) {
            case 3:
                return PrfHmacJce.create((HmacPrfKey) key);
            default:
                return RsaSsaPssSignJce.create((RsaSsaPssPrivateKey) key);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return MediaItem.a(bundle);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect textBounds, Rect bounds) {
        return TextInclusionStrategy.Companion.a(textBounds, bounds);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        FacebookSdk.a(enabled);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // Requires a ProtoKeySerialization; any other Serialization fails the cast before parsing
        // starts.
        return EciesProtoSerialization.e((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
