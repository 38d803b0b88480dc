/*
 * Receives fused location results and passes the newest fix to the owning LocationTracker. It
 * updates the tracker's lastLocation, then writes the coordinates into its LocationStore, then
 * notifies the tracker's listener.
 */
package location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import storage.LocationStore

class LocationResultCallback(val owner: LocationTracker) : LocationCallback() {
    /**
     * Stores the latest location and passes it to the tracker's callback.
     *
     * @param result The result containing the location received.
     */
    override fun onLocationResult(result: LocationResult) {
        // A result without a last location is ignored, so nothing is stored and the listener is
        // not called.
        result.lastLocation?.let {
            val latitude = it.latitude
            val longitude = it.longitude
            val newLocation = NyLocation(
                latitude,
                longitude
            )
            owner.lastLocation = newLocation

            // Reading storeLazy.value here creates the store on the first fix. Coordinates are
            // narrowed from Double to Float, so a stored value such as 25.038141 keeps only about
            // seven significant digits.
            owner.storeLazy.value.let { locationStore ->

                locationStore.latitudeDelegate.setValue(
                    locationStore,
                    LocationStore.properties[0],
                    latitude.toFloat()
                )
                locationStore.longitudeDelegate.setValue(
                    locationStore,
                    LocationStore.properties[1],
                    longitude.toFloat()
                )

            }

            owner.callback.onLocationChanged(newLocation)
        }
    }
}
