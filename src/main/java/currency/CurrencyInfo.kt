package currency

/** A currency the shop sells in: its region key, ISO code and display name. */
data class CurrencyInfo(val region: String, val code: String, private val name: String) {
    fun getName(): String = name
}
