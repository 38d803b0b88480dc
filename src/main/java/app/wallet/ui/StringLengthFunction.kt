package app.wallet.ui

/**
 * Returns the length of a string.
 */
internal object StringLengthFunction : (String) -> Int {
    /**
     * Counts UTF-16 code units, so one emoji may count as two.
     */
    override fun invoke(text: String): Int = text.length
}
