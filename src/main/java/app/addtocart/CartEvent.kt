package app.addtocart

/** What an add to cart ended in, for the card to show. */
sealed class CartEvent {
    object NotStarted : CartEvent()
    object SoldOut : CartEvent()
    object NotAvailable : CartEvent()
    object ShareToBuy : CartEvent()
    object AddCartSuccess : CartEvent()
    /** The product has SKUs: the user is asked to choose one first. */
    object SkuDialog : CartEvent()
    data class ErrorDialog(val message: String) : CartEvent()
    data class SkuList(val items: List<String>) : CartEvent()
    data class Notice(val code: String, val message: String, val type: NoticeType) : CartEvent()

    enum class NoticeType { Info, Warning }
}
