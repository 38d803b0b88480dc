package pj

/** Keeps the URL of the page that finished loading and tells the controller's listener. */
class UrlChangedHandler(private val controller: WebViewController) : (String?) -> Unit {
    override fun invoke(url: String?) {
        controller.viewState.url = url
        controller.onUrlChanged?.invoke(url)
    }
}
