package pj

/** Keeps the page's load progress and tells the controller's listener. */
class ProgressChangedHandler(private val controller: WebViewController) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        controller.viewState.progress = progress
        controller.onProgressChanged?.invoke(progress)
    }
}
