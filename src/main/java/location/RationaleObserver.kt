package location

import io.reactivex.observers.DisposableObserver

/** Before a request: a rationale to show (true) goes to [listener]; else the permissions are asked at once. */
class RationaleObserver(
    private val listener: RxPermissionChecker.PermissionListener,
    private val checker: RxPermissionChecker,
    private val permissions: Array<out String>,
) : DisposableObserver<Boolean>() {
    override fun onNext(showRationale: Boolean) {
        if (showRationale) {
            listener.onRationaleNeeded()
        } else {
            RxPermissionChecker.requestPermissionsInternal(listener, checker, *permissions)
        }
    }

    override fun onError(e: Throwable) {
        listener.onStateChanged(PermissionState.DENIED)
    }

    override fun onComplete() {}
}
