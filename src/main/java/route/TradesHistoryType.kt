package route

/** Which trades the history shows; value is how the history page names it. */
enum class TradesHistoryType(val value: String) {
    All("All"),
}
