package linkactions

/** What a tap on a message's text hit: a web link, an e-mail address, a phone number, or the text itself. */
sealed class LinkTapAction {
    data class Url(val url: String) : LinkTapAction()
    data class Email(val address: String) : LinkTapAction()
    data class Phone(val number: String) : LinkTapAction()
    data class Text(val text: String) : LinkTapAction()
}
