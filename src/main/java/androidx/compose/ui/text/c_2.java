/*
 * Gathers several single-method callbacks into one stateless class: it has no fields, so every
 * instance behaves the same and none needs configuring. It implements two Bundleable.Creator
 * interfaces from different packages, the media3 one and the exoplayer2 one, and gives each its
 * own fromBundle method. Every method forwards its arguments to one static helper and returns the
 * result unchanged.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.subtle.EcdsaVerifyJce;

import java.security.GeneralSecurityException;

public final class c_2 implements TextInclusionStrategy, Bundleable.Creator, FeatureManager.Callback, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Always builds an ECDSA verifier; a key that is not an EcdsaPublicKey fails the cast with
        // ClassCastException.
        return EcdsaVerifyJce.create((EcdsaPublicKey) key);
    }

    /**
     * Serves the media3 Creator and restores a Format from the bundle.
     */
    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_2(Bundle bundle) {
        return Format.fromBundle(bundle);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect textBounds, Rect bounds) {
        return TextInclusionStrategy.Companion.b(textBounds, bounds);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        FacebookSdk.g(enabled);
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // Requires a ProtoKeySerialization; other Serialization types fail the cast.
        return EciesProtoSerialization.b((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    /**
     * Serves the exoplayer2 Creator, so it returns that package's Bundleable, here a
     * MediaItem.LiveConfiguration.
     */
    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return MediaItem.LiveConfiguration.a(bundle);
    }
}
