/*
 * Defines the two layout sizes, compact and large.
 */
package lorlavex.model

internal enum class LayoutSize {
    COMPACT,
    LARGE
}
