/*
 * Immutable snapshot of a form's colors and its pending and failed flags; every color defaults to
 * Color.TRANSPARENT and both flags to false, so FormState() gives a blank starting state.
 */
package ui.form

import android.graphics.Color
import androidx.annotation.ColorInt

internal data class FormState(
  @ColorInt val colorAccent: Int = Color.TRANSPARENT,
  @ColorInt val onDangerColor: Int = Color.TRANSPARENT,
  @ColorInt val focusedFieldBorderColor: Int = Color.TRANSPARENT,
  @ColorInt val fieldBorderColor: Int = Color.TRANSPARENT,
  @ColorInt val onActionColor: Int = Color.TRANSPARENT,
  @ColorInt val textColor: Int = Color.TRANSPARENT,
  @ColorInt val backgroundColor: Int = Color.TRANSPARENT,
  val pending: Boolean = false,
  val hasFailed: Boolean = false
)
