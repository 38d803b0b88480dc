package textutil

object StringUtils2 {
    /** True for null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()
}
