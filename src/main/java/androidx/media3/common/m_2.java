/*
 * Multi-role callback class. Its constructPrimitive and its exoplayer2 fromBundle choose their
 * behaviour from the int given at construction, while get, onCompleted and fromBundle_2 ignore it.
 * By selector it builds an HPKE encrypter or passes an RSA SSA PKCS1 public key to
 * ConfigurationFips140v2.b, and restores an exoplayer2 TrackGroup, MediaMetadata or ColorInfo. The
 * fixed roles restore a media3 HeartRating, supply through RsaSsaPssSignKeyManager.e, and pass a
 * feature flag to FacebookSdk.c.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.ConfigurationFips140v2;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.HpkeEncrypt;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;

import java.security.GeneralSecurityException;

public final class m_2 implements Bundleable.Creator, FeatureManager.Callback, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    // Selects which primitive or bundleable the instance produces.
    public final int a;

    public m_2(int a) {
        this.a = a;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only 5 takes the RSA path below; any other selector, such as 2 or 3, expects an
        // HpkePublicKey.
        switch (this.a) {
            default: {
                HpkePublicKey hpkeKey = (HpkePublicKey) key;
                return HpkeEncrypt.create(hpkeKey);
            }
            case 5: 
        }
        RsaSsaPkcs1PublicKey publicKey = (RsaSsaPkcs1PublicKey) key;
        return ConfigurationFips140v2.b(publicKey);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return HeartRating.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        return RsaSsaPssSignKeyManager.e();
    }

    @Override
    public final void onCompleted(boolean enabled) {
        FacebookSdk.c(enabled);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Case 2 returns MediaMetadata and case 3 falls out to TrackGroup. Every other value,
        // including 5, gives ColorInfo.
        switch (this.a) {
            default: {
                return com.google.android.exoplayer2.video.ColorInfo.a(bundle);
            }
            case 2: {
                return com.google.android.exoplayer2.MediaMetadata.a(bundle);
            }
            case 3: 
        }
        return com.google.android.exoplayer2.source.TrackGroup.a(bundle);
    }

}
