/*
 * Pairs a menu option's numeric id with the title shown for it.
 */
package app.ui

internal data class ContextualMenuOption(
    val optionId: Int,
    val optionTitle: String,
)
