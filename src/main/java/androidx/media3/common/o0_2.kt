/*
 * On subscribe, starts ShopInfoCoroutine on Dispatchers.IO with a as the ShopInformation; as a
 * player event, a is a SimpleBasePlayer.State.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import com.torlanix.data.model.shopintroduction.ShopInformation
import eo.ShopInfoCoroutine
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class o0_2(@JvmField val a: Any) : ListenerSet.Event<Any>, FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val info = a as ShopInformation
        // A new scope is made per subscription, and info and emitter each fill two argument slots.
        CoroutineScope(Dispatchers.IO).launch(block = ShopInfoCoroutine(true, null, info, emitter, emitter, info))
    }
    override fun invoke(listener: Any) {
        return SimpleBasePlayer.y(a as SimpleBasePlayer.State, listener as Player.Listener)
    }
}
