/*
 * Turns a permission request's answer into listener calls: REQUESTING at subscription, then the
 * raw result, then GRANTED with onAllGranted, or DENIED; an error reports DENIED.
 */
package location

import io.reactivex.observers.DisposableObserver

/** Reports the answer of a permission request (true: all granted) to [listener]. */
class PermissionObserver(
    private val listener: RxPermissionChecker.PermissionListener,
    private val checker: RxPermissionChecker,
    private val permissions: Array<out String>,
) : DisposableObserver<Boolean>() {

    /** The permissions asked and whether all were granted. */
    data class Result(val permissions: List<String>, val granted: Boolean)

    override fun onStart() {
        listener.onStateChanged(PermissionState.REQUESTING)
    }

    override fun onNext(granted: Boolean) {
        listener.onResult(Result(permissions.toList(), granted))
        // A true answer alone isn't enough: the checker must also confirm every permission asked
        // is held, or the listener sees DENIED.
        if (granted && checker.hasPermissions(*permissions)) {
            listener.onStateChanged(PermissionState.GRANTED)
            listener.onAllGranted()
        } else {
            listener.onStateChanged(PermissionState.DENIED)
        }
    }

    override fun onError(e: Throwable) {
        listener.onStateChanged(PermissionState.DENIED)
    }

    /**
     * Only listeners that also implement PermissionCompleteListener hear of completion.
     */
    override fun onComplete() {
        (listener as? RxPermissionChecker.PermissionCompleteListener)?.onComplete()
    }
}
