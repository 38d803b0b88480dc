package g8

/** A named value attached to the app's logs. */
data class CustomAttribute(val key: String, val value: Any?) {
    companion object {
        @JvmStatic
        fun create(value: Any?, key: String) = CustomAttribute(key, value)
    }
}
