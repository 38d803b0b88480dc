package app.wallet.ui

// Prefixes the bank name with a full-width full stop.
object FullWidthDotPrefixLambda : Function1<String, String> {
    /**
     * Uses the full-width stop U+FF0E, not an ASCII period; "Bank" becomes "．Bank".
     */
    override fun invoke(bank: String) = "．$bank"
}
