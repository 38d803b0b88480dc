package pj

/** Keeps the page's title and tells the controller's listener. */
class TitleChangedHandler(private val controller: WebViewController) : (String?) -> Unit {
    override fun invoke(title: String?) {
        controller.viewState.title = title
        controller.onTitleChanged?.invoke(title)
    }
}
