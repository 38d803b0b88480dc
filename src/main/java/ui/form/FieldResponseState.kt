/*
 * Display state for one field response: title, response text and text colour.
 */
package ui.form

import androidx.annotation.ColorInt

internal data class FieldResponseState(
    val title: String = "",
    val response: String = "",
    @ColorInt val textColor: Int = 0
)
