/*
 * Groups several unrelated single-method callbacks into one stateless class: a Tink primitive
 * constructor that turns an RSA SSA PKCS1 private key into a JCE signer, a bundle creator for
 * AudioAttributes, a throwing supplier and a listener-set iteration-finished event. Each method
 * only casts its argument and forwards to one static call, so an instance holds no state and can
 * be shared.
 */
package androidx.media3.common;

import android.os.Bundle;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;

import java.security.GeneralSecurityException;

public final class d_2 implements Bundleable.Creator, ListenerSet.IterationFinishedEvent, TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A key of any other type fails here with ClassCastException before any signer is built.
        RsaSsaPkcs1PrivateKey privateKey = (RsaSsaPkcs1PrivateKey) key;
        return RsaSsaPkcs1SignJce.create(privateKey);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return fromBundle_2(bundle);
    }

    public final Bundleable fromBundle_2(Bundle bundle) {
        return AudioAttributes.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        return PredefinedHybridParameters.b();
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.q0((AnalyticsListener)listener, flags);
    }
}
