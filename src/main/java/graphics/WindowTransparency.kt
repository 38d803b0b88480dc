/*
 * Three choices for a window's transparency: leave it as it is, translucent, or opaque.
 */
package graphics

enum class WindowTransparency { UNCHANGED, TRANSLUCENT, OPAQUE }
