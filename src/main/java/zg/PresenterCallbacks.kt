package zg

/** Where a presenter's failed request is told (the screen that shows the cart sets it). */
class PresenterCallbacks {
    var onError: ((Throwable) -> Unit)? = null
}
