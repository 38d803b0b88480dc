/*
 * Holds one answered form field: its label and the user's response text.
 */
package ui.form

internal data class FieldResponse(
    val label: String,
    val response: String
)
