package parsing

object StringToIntParser {
    /** The decimal int that [value] holds, or null when it holds none or it overflows. */
    @JvmStatic
    fun parseOrNull(value: String): Int? = value.toIntOrNull()
}
