package h6

/** The app's colour themes; the shop has one. */
enum class ThemeType {
    Default;

    companion object {
        @JvmStatic
        fun current(): ThemeType = Default
    }
}
