package text

/** Text from the server for a view: none shows as empty. */
class StringFormatter {
    companion object {
        fun format(text: String?): String = text.orEmpty()
    }
}
