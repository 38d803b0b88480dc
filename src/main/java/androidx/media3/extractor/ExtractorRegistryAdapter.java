/*
 * Stateless adapter for six interfaces: an extractor extension loader, an ExoPlayer Bundleable
 * creator, Tink parameter parsing and key serialization, Firebase component registrar processing,
 * and an input-layout callback. Each method forwards to a single call and keeps no state, so
 * instances can be shared and methods called in any order.
 */
package androidx.media3.extractor;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.fragments.LoginRegisterFragment;

import java.lang.reflect.Constructor;
import java.util.List;

public final class ExtractorRegistryAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Bundleable.Creator, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, ComponentRegistrarProcessor, CustomInputTextLayout.Callback {
	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Builds the ExoPlayer DefaultTrackSelector.Parameters, matching the imported ExoPlayer
		// types rather than the Media3 ones.
		return DefaultTrackSelector.Parameters.a(bundle);
	}

	@Override
	public final Constructor getConstructor() {
		// Returns exactly the constructor DefaultExtractorsFactory.c yields, with no lookup here.
		return DefaultExtractorsFactory.c();
	}

	@Override
	public final Parameters parseParameters(Serialization serialization) {
		// Any Serialization other than a ProtoParametersSerialization throws ClassCastException at
		// this cast.
		return LegacyKmsEnvelopeAeadProtoSerialization.c((ProtoParametersSerialization) serialization);
	}

	@Override
	public final List processRegistrar(ComponentRegistrar componentRegistrar) {
		// Returns the registrar's component list as is, adding, dropping or reordering nothing.
		return componentRegistrar.getComponents();
	}

	@Override
	public final void prepare() {
		int requestCode = LoginRegisterFragment.requestCode;
	}

	@Override
	public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
		// Only AesCmacKey instances pass the cast, and any other key type throws
		// ClassCastException.
		return AesCmacProtoSerialization.c((AesCmacKey) key, secretKeyAccess);
	}
}
