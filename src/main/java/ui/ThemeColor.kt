package ui

/** The shop theme's named colours (a colour resource theme_NAME overrides the default). */
enum class ThemeColor {
    regularColor,
}
