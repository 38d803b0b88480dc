/*
 * Treats a as a CustomMapFragment, hiding and disabling its navigate button when an info window
 * closes, or as Tracks passed to onTracksChanged.
 */
package androidx.media3.common

import android.view.View
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.o2oshop.dotNet.CustomMapFragment

class m1_2(@JvmField val a: Any) : ListenerSet.Event<Any>, GoogleMap.OnInfoWindowCloseListener {
    override fun onInfoWindowClose(marker: Marker) {
        val owner = a as CustomMapFragment
        owner.imgNavigateMap.visibility = View.INVISIBLE
        owner.imgNavigateMap.isClickable = false
    }
    override fun invoke(listener: Any) {
        return (listener as Player.Listener).onTracksChanged(a as Tracks)
    }
}
