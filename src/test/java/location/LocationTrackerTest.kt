/*
 * Opens the store list screen through the router and checks that it requests fine and coarse
 * location. It then feeds one fused location result through LocationResultCallback into a
 * LocationTracker. Finally it checks that the listener received the location and that
 * LocationStore holds its coordinates.
 */
package location

import android.Manifest
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationResult
import com.tbruyelle.rxpermissions2.RxPermissions
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.LocationStore

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {
    @Test
    fun theStoreListAsksForLocationAndTheTrackerStoresEachLocation() {
        val app = RuntimeEnvironment.getApplication()
        // The router builds the intent for the store list fragment inside
        // ContentFragmentHolderActivity. Idling lets the fragment's startup work, including the
        // permission request, run.
        val intent = NyRouter.build("com.torlanix.base.router.args.O2OLocationListFragment").toIntent(app)!!
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(holder).lastRequestedPermission.requestedPermissions
        )

        val seen = ArrayList<NyLocation>()
        // The holder is cast because RxPermissions takes a FragmentActivity.
        val tracker = LocationTracker(RxPermissionChecker(RxPermissions(holder as FragmentActivity)), object : LocationUpdateListener {
            override fun onLocationChanged(location: NyLocation) {
                seen.add(location)
            }
        })
        val location = Location("fused").apply { latitude = 25.033; longitude = 121.565 }
        // One location in, so exactly one callback to the listener is expected.
        LocationResultCallback(tracker).onLocationResult(LocationResult.create(listOf(location)))
        assertEquals(1, seen.size)
        // A new LocationStore reads back what the tracker saved. The float values are compared
        // with zero tolerance against the float forms of the same literals.
        val store = LocationStore(app)
        assertEquals(25.033f, store.latitude, 0f)
        assertEquals(121.565f, store.longitude, 0f)
    }
}
