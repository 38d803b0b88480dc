/*
 * Stateless class that forwards five hooks. AES-SIV keys go to ConfigurationV0.c, and ECDSA
 * parameters are parsed from a proto serialization through EcdsaProtoSerialization.b. POST
 * GraphRequests are built by FacebookSdk.i. The bundle methods restore a media3
 * MediaItem.AdsConfiguration and an exoplayer2 AdPlaybackState. No method keeps state between
 * calls, so one instance can serve every role at once.
 */
package androidx.media3.common;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import org.json.JSONObject;

public final class o_2 implements Bundleable.Creator, FacebookSdk.GraphRequestCreator, com.google.android.exoplayer2.Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) {
        AesSivKey sivKey = (AesSivKey) key;
        return ConfigurationV0.c(sivKey);
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken token, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
        // All four arguments reach FacebookSdk.i unchanged; this class adds no checks on the
        // token, the path or the JSON body.
        return FacebookSdk.i(token, graphPath, graphObject, callback);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        return MediaItem.AdsConfiguration.fromBundle(bundle);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // Any serialization that is not a ProtoParametersSerialization throws ClassCastException.
        ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
        return EcdsaProtoSerialization.b(protoSerialization);
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        return com.google.android.exoplayer2.source.ads.AdPlaybackState.a(bundle);
    }
}
