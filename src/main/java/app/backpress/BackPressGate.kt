/*
 * Declares one query for whether some back-press handling is currently active.
 */
package app.backpress

interface BackPressGate {
    fun isActive(): Boolean
}
