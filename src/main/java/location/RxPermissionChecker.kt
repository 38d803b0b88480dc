/*
 * Checks and requests runtime permissions through an RxPermissions instance. If every requested
 * permission is already granted, requestPermissions calls onAllGranted. Otherwise it passes a
 * single rationale flag to a RationaleObserver. requestPermissionsInternal makes the actual
 * RxPermissions request and sends the results to a PermissionObserver. Both observers receive the
 * listener and this checker. The companion also holds the permission groups for location, storage
 * and notifications.
 */
package location

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

class RxPermissionChecker(private val mRxPermissions: RxPermissions) : PermissionChecker {
    enum class PermissionResult {
        ALL_GRANTED,

        RATIONAL_DENIED,

        UNRATIONAL_DENIED,

        OTHER
    }

    /**
     * A callback interface that we listen for events by calling back methods.
     */
    interface PermissionListener {
        fun onStateChanged(state: PermissionState)

        fun onResult(result: PermissionObserver.Result)

        /**
         * Called when all permissions have been granted ([PermissionChecker.hasPermissions]).
         */
        fun onAllGranted()

        fun onRationaleNeeded()

        fun onPermissionResult(permissionResult: Permission)

    }

    /**
     * A callback interface that we listen for events by calling back methods.
     */
    interface PermissionCompleteListener : PermissionListener {

        fun onComplete()

    }

    /**
     * An empty request counts as not granted. Otherwise the result is true only if no permission
     * is missing, for example fine granted and coarse denied gives false.
     */
    override fun hasPermissions(vararg permissions: String): Boolean {
        if (permissions.isEmpty()) return false
        return !permissions.any { !mRxPermissions.isGranted(it) }
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(
        activity: FragmentActivity?,
        listener: PermissionListener,
        vararg permissions: String,
    ) {

        when (hasPermissions(*permissions)) {
            true -> listener.onAllGranted()
            false -> {
                // The flag is true when every permission is either granted or needs a rationale.
                // At least one permission is ungranted on this branch, so a null activity throws
                // here unless the permissions array is empty.
                Observable.just(permissions.all {
                    mRxPermissions.isGranted(it)
                            || activity!!.shouldShowRequestPermissionRationale(it)
                })
                    .subscribeWith(RationaleObserver(listener, this, permissions))
            }
        }


    }

    companion object {
        val LOCATION_PERMISSIONS: Array<String> = arrayOf(
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION
        )

        /**
         * On API 33 and above, storage access means reading media images; on older versions it
         * means the external-storage read permission.
         */
        val STORAGE_PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /**
         * This group exists only for API 33 and above, where posting notifications became a
         * runtime permission.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        val NOTIFICATION_PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )

        fun requestPermissionsInternal(
            listener: PermissionListener,
            permissionChecker: RxPermissionChecker,
            vararg permissions: String,
        ) {

            // RxPermissions receives a copy of the array, while PermissionObserver keeps the
            // caller's original array.
            val copiedPermissions = permissions.copyOf()
            val permissionsSetup = permissionChecker.mRxPermissions


            permissionsSetup.request(*copiedPermissions)
                .subscribeWith(PermissionObserver(listener, permissionChecker, permissions))
        }
    }
}
