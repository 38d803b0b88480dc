/*
 * Bundles six unrelated callback roles in one object with no fields, so any method can be called
 * alone and in any order. Each method hands off to a single static factory or handler. The roles
 * are: rebuilding an AdPlaybackState.AdGroup from a Bundle, wrapping a legacy proto key in
 * LegacyFullHybridEncrypt, supplying RsaSsaPkcs1SignKeyManager.a, providing a debug SurfaceView,
 * calling onRenderedFirstFrame, and starting a coroutine emitter task.
 */
package androidx.media3.common

import android.os.Bundle
import android.view.SurfaceView
import com.google.android.exoplayer2.util.ListenerSet
import com.google.crypto.tink.Key
import com.google.crypto.tink.hybrid.internal.LegacyFullHybridEncrypt
import com.google.crypto.tink.internal.LegacyProtoKey
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import td.CoroutineEmitterTask

class b_2 : Bundleable.Creator<Bundleable>, ListenerSet.Event<Any>, com.google.android.exoplayer2.util.DebugViewProvider, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>, TinkBugException.ThrowingSupplier<Any, Exception>, FlowableOnSubscribe<Any> {
    override fun fromBundle(bundle: Bundle): Bundleable {
        return AdPlaybackState.AdGroup.fromBundle(bundle)
    }
    override fun constructPrimitive(key: Key): Any {
        // Throws ClassCastException unless the key is a LegacyProtoKey.
        return LegacyFullHybridEncrypt.create(key as LegacyProtoKey)
    }
    override fun get(): Any {
        return RsaSsaPkcs1SignKeyManager.a()
    }
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return com.google.android.exoplayer2.util.DebugViewProvider.a(width, height)
    }
    override fun invoke(listener: Any) {
        (listener as com.google.android.exoplayer2.Player.Listener).onRenderedFirstFrame()
    }
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Each subscription starts a fresh CoroutineScope on Dispatchers.IO, and the same emitter
        // fills two argument slots of CoroutineEmitterTask.
        CoroutineScope(Dispatchers.IO).launch(block = CoroutineEmitterTask(true, null, emitter, emitter))
    }
}
