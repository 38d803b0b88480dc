/*
 * Casts the single value a per role: a CustomMapFragment for info window clicks, a Task for a
 * Remote Config continuation, or a SimpleBasePlayer.State.
 */
package androidx.media3.common

import android.os.Message
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torlanix.o2oshop.dotNet.CustomMapFragment

class p1_2(@JvmField val a: Any) : ListenerSet.Event<Any>, Continuation<Any, Any>, GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        val owner = a as CustomMapFragment
        // Only the SHOP_TYPE_LIST type reacts. The marker travels as the object of a pooled
        // Message to the fragment's handler.
        if (owner.shopTypeEnum == CustomMapFragment.ShopType.SHOP_TYPE_LIST) {
            val msg = Message.obtain()
            msg.obj = marker
            owner.handler.sendMessage(msg)
        }
    }
    override fun then(task: Task<Any>): Any {
        // The task held in a and the task this continuation runs on both go to
        // FirebaseRemoteConfig.h.
        return FirebaseRemoteConfig.h(
            a as Task<*>,
            task
        )
    }
    override fun invoke(listener: Any) {
        return SimpleBasePlayer.H(a as SimpleBasePlayer.State, listener as Player.Listener)
    }
}
