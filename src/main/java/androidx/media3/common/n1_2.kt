package androidx.media3.common

import android.view.View
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import ik.ShopMarkerInfo

class n1_2(@JvmField val a: Any) : ListenerSet.Event<Any>, GoogleMap.OnMarkerClickListener {
    /**
     * Clickability is turned on for every click, but the button is shown and the target set only
     * when markerMap has the marker id.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val owner = a as CustomMapFragment
        owner.imgNavigateMap.isClickable = true

        val markerInfo: ShopMarkerInfo? = owner.markerMap[marker.id]
        if (markerInfo != null) {
            owner.navigationTarget = markerInfo.target
            owner.imgNavigateMap.visibility = View.VISIBLE
        }
        // Returning false leaves the map's default marker click handling in place.
        return false
    }
    override fun invoke(listener: Any) {
        return (listener as Player.Listener).onMediaMetadataChanged(a as MediaMetadata)
    }
}
