// Stand-in for com.tbruyelle.rxpermissions2 (RxPermissions), which no served repository holds:
// the same calls, asking through the platform's permission request (a headless fragment).
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** One permission's answer. */
data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions(private val activity: FragmentActivity) {
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the permissions not granted yet; emits true when all are granted, then completes. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { isGranted(it) }) return@defer Observable.just(true)
        val answer = PublishSubject.create<Boolean>()
        val manager = activity.supportFragmentManager
        val host = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        host.ask(arrayOf(*permissions)) { result ->
            answer.onNext(permissions.all { result[it] == true || isGranted(it) })
            answer.onComplete()
        }
        answer
    }

    class RequestFragment : Fragment() {
        private var pending: ((Map<String, Boolean>) -> Unit)? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            pending?.invoke(it)
            pending = null
        }

        fun ask(permissions: Array<String>, done: (Map<String, Boolean>) -> Unit) {
            // A request made before the previous one is answered replaces this callback, so the
            // earlier Observable never emits in this stub, whereas RxPermissions keeps one pending
            // subject per permission and answers both.
            pending = done
            launcher.launch(permissions)
        }
    }

    private companion object {
        const val TAG = "com.tbruyelle.rxpermissions2.RxPermissions"
    }
}
