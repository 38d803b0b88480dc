package location

import android.os.Bundle
import android.view.View
import app.routing.RouteTargetFragment
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * A route target that needs the device's location (the store and referee lists): it asks for the
 * location permission and, once granted, keeps the location up to date through [LocationTracker]
 * while it is shown; the tracker stores each location where the location-based lists read it.
 */
open class LocationTrackingFragment : RouteTargetFragment(), LocationUpdateListener, RxPermissionChecker.PermissionListener {
    private lateinit var tracker: LocationTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val checker = RxPermissionChecker(RxPermissions(this))
        tracker = LocationTracker(checker, this)
        // Asked once the screen is laid out: the request adds its own fragment, which can't happen while this one is being added.
        view.post { checker.requestPermissions(activity, this, *RxPermissionChecker.LOCATION_PERMISSIONS) }
    }

    override fun onAllGranted() {
        viewLifecycleOwner.lifecycle.addObserver(tracker)
    }

    override fun onLocationChanged(location: NyLocation) {}

    override fun onStateChanged(state: PermissionState) {}

    override fun onResult(result: PermissionObserver.Result) {}

    override fun onRationaleNeeded() {
        RxPermissionChecker.requestPermissionsInternal(this, RxPermissionChecker(RxPermissions(this)), *RxPermissionChecker.LOCATION_PERMISSIONS)
    }

    override fun onPermissionResult(permissionResult: Permission) {}
}
