/*
 * Receives every location fix that LocationTracker reports.
 */
package location

interface LocationUpdateListener {
    fun onLocationChanged(location: NyLocation)

}
