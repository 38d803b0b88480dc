/*
 * Tracks device location only while a lifecycle owner is resumed. On resume it checks permissions
 * and requests high-accuracy fused updates. On pause it removes them. Fixes arrive through a
 * LocationResultCallback, which writes into lastLocation and storeLazy and then calls callback.
 * The Context, fused client and store are all created lazily on first use.
 */
package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import storage.LocationStore

/**
 * Lint's permission check is suppressed because startUpdates guards the request with
 * hasLocationPermission at runtime.
 */
@SuppressLint("MissingPermission")
class LocationTracker(
    permissionChecker: RxPermissionChecker,
    val callback: LocationUpdateListener,
) :
    DefaultLifecycleObserver {

    private val permissionChecker: PermissionChecker = permissionChecker

    private val contextLazy: Lazy<Context> = lazy(ContextSupplier)

    var lastLocation: NyLocation? = null
    private val fusedClientLazy: Lazy<FusedLocationProviderClient> =
        lazy(FusedClientFactory)

    private val locationCallback = LocationResultCallback(this)
    val storeLazy: Lazy<LocationStore> = lazy {
        LocationStore(contextLazy.value)
    }

    /**
     * Either fine or coarse access is enough, because each permission is checked on its own.
     */
    fun hasLocationPermission(): Boolean {
        return (permissionChecker.hasPermissions(ACCESS_FINE_LOCATION)
                || permissionChecker.hasPermissions(ACCESS_COARSE_LOCATION))
    }

    fun stopUpdates() {
        // If updates were never started, this call still creates the fused client.
        fusedClientLazy.value.removeLocationUpdates(locationCallback)

    }

    fun startUpdates() {
        if (hasLocationPermission()) {
            val fusedClient = fusedClientLazy.value
            // The normal and fastest intervals are both 10000 ms, so fixes are requested at most
            // once every 10 seconds.
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval =
                    10000L
                fastestInterval = 10000L
            }

            // Callbacks are delivered on the looper of the thread that calls startUpdates.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        startUpdates()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopUpdates()

    }

}
