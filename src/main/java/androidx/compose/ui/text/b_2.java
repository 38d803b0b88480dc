/*
 * Gathers six single-method callbacks into one class so one instance can fill any of these
 * interface slots. Every method except constructPrimitive ignores instance state and forwards to
 * one static helper. The int passed to the constructor is stored in a and decides which signature
 * primitive constructPrimitive builds.
 */
package androidx.compose.ui.text;

import android.os.Bundle;

import androidx.compose.ui.geometry.Rect;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.EciesPrivateKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.EcdsaPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.subtle.EcdsaSignJce;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;

import java.security.GeneralSecurityException;

public final class b_2 implements TextInclusionStrategy, DrmSessionManager.DrmSessionReference, FeatureManager.Callback, Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    /**
     * Variant code fixed at construction; only the value 4 is tested.
     */
    public final int a;

    public b_2(int variant) {
        this.a = variant;
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        int variant = this.a;
        // Value 4 creates an ECDSA signer from an EcdsaPrivateKey; the key must be of that type or
        // the cast throws ClassCastException.
        if (variant == 4) {
            return EcdsaSignJce.create((EcdsaPrivateKey) key);
        }
        // Any other variant, for example 0 or 3, expects an RsaSsaPssPublicKey and yields an
        // RSA-SSA-PSS verifier.
        return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return MediaItem.ClippingConfiguration.a(bundle);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect textBounds, Rect bounds) {
        return TextInclusionStrategy.Companion.c(textBounds, bounds);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        FacebookSdk.e(enabled);
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        // Calls a static helper on the interface and reads no field of this object, so the outcome
        // does not depend on which instance is released.
        DrmSessionManager.DrmSessionReference.a();
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Accepts only EciesPrivateKey instances; other Key types fail the cast before
        // serialization.
        return EciesProtoSerialization.d((EciesPrivateKey) key, secretKeyAccess);
    }
}
