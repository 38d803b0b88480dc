/*
 * Colours and the list of answered fields shown by a submitted form response.
 */
package ui.form

import androidx.annotation.ColorInt

internal data class FormResponseState(
    @ColorInt val textColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val borderColor: Int = 0,
    val fieldResponses: List<FieldResponse> = emptyList(),
)
