package link

/** Where a link that the user opened in the conversation came from; [value] is its name in button states. */
enum class LinkSource(val value: String) {
    TEXT("text"),
    FILE("file"),
    IMAGE("image"),
    CAROUSEL("carousel"),
    WEBVIEW_MESSAGE_ACTION("webviewMessageAction"),
    ;

    companion object {
        /** The source named [value] (its value or its name), or null for an unknown one. */
        fun fromValue(value: String): LinkSource? =
            values().firstOrNull { it.value == value || it.name == value }
    }
}
