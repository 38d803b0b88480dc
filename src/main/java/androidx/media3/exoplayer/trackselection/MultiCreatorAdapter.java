/*
 * Stateless adapter implementing six callback interfaces from Tink, Media3, ExoPlayer, Material
 * text fields and the Facebook SDK feature manager. Each override casts its argument where needed
 * and forwards to one static method elsewhere. No method depends on another or on call order, so a
 * single instance can sit in several registries at once.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;
import android.text.Editable;

import androidx.media3.common.Bundleable;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Timeline;
import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;

import java.security.GeneralSecurityException;

public final class MultiCreatorAdapter implements Bundleable.Creator, FeatureManager.Callback, com.google.android.exoplayer2.Bundleable.Creator, TextInputLayout.LengthCounter, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction {
	@Override
	public final Object constructPrimitive(Key key) throws GeneralSecurityException {
		// A key of any other type throws ClassCastException, and a GeneralSecurityException from
		// create propagates to the caller.
		return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) key);
	}

	@Override
	public final int countLength(Editable editable) {
		// The counted length is whatever TextInputLayout.b returns for the Editable.
		return TextInputLayout.b(editable);
	}

	@Override
	public final Bundleable fromBundle_2(Bundle bundle) {
		// Builds the Media3 SelectionOverride, while fromBundle below builds an ExoPlayer Timeline
		// object from the same kind of input.
		return DefaultTrackSelector.SelectionOverride.fromBundle(bundle);
	}

	@Override
	public final void onCompleted(boolean enabled) {
		// Only forwards the enabled flag, adding nothing of its own.
		AppEventsManager$start$1.c(enabled);
	}

	@Override
	public final Parameters parseParameters(Serialization serialization) {
		// Any Serialization that is not a ProtoParametersSerialization fails at this cast with
		// ClassCastException.
		return RsaSsaPssProtoSerialization.b((ProtoParametersSerialization) serialization);
	}

	@Override
	public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
		return Timeline.a(bundle);
	}
}
