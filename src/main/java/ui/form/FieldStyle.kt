/*
 * Describes how each kind of form field is styled, as a sealed hierarchy with one immutable data
 * variant per field kind: text, email and select. Each variant overrides the shared label and
 * color properties. Every color defaults to Color.TRANSPARENT, and every other value defaults to
 * null, zero, Int.MAX_VALUE or an empty list, so each variant can be built with no arguments. Each
 * variant also nests a holder class whose mutable value starts at that all-default instance.
 */
package ui.form

import android.graphics.Color
import androidx.annotation.ColorInt

internal sealed class FieldStyle(
  label: String?,
  @ColorInt borderColor: Int,
  @ColorInt focusedBorderColor: Int
) {

  abstract val label: String?
  abstract val onDangerColor: Int
  abstract val borderColor: Int
  abstract val focusedBorderColor: Int
  abstract val textColor: Int

  /**
   * The default bounds, minLength 0 and maxLength Int.MAX_VALUE, span every possible length.
   */
  data class Text(
    val text: String? = null,
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val placeholder: String? = null,
    override val label: String? = null,
    @ColorInt override val onDangerColor: Int = Color.TRANSPARENT,
    @ColorInt override val borderColor: Int = Color.TRANSPARENT,
    @ColorInt override val focusedBorderColor: Int = Color.TRANSPARENT,
    @ColorInt override val textColor: Int = Color.TRANSPARENT
  ) : FieldStyle(label, borderColor, focusedBorderColor) {

    /**
     * The held Text is immutable, so changing the style means assigning a new instance, for
     * example value = value.copy(label = ...).
     */
    class TextStyleHolder {
      var value: Text = Text()
    }
  }

  data class Email(
    val email: String? = null,
    val placeholder: String? = null,
    override val label: String? = null,
    @ColorInt override val onDangerColor: Int = Color.TRANSPARENT,
    @ColorInt override val borderColor: Int = Color.TRANSPARENT,
    @ColorInt override val focusedBorderColor: Int = Color.TRANSPARENT,
    @ColorInt override val textColor: Int = Color.TRANSPARENT
  ) : FieldStyle(label, borderColor, focusedBorderColor) {

    class EmailStyleHolder {
      var value: Email = Email()
    }
  }

  data class Select(
    val options: List<SelectOption> = emptyList(),
    val select: List<SelectOption> = emptyList(),
    val placeholder: String? = null,
    override val label: String? = null,
    @ColorInt override val onDangerColor: Int = Color.TRANSPARENT,
    @ColorInt override val borderColor: Int = Color.TRANSPARENT,
    @ColorInt override val focusedBorderColor: Int = Color.TRANSPARENT,
    @ColorInt override val textColor: Int = Color.TRANSPARENT
  ) : FieldStyle(label, borderColor, focusedBorderColor) {

    class SelectStyleHolder {
      var value: Select = Select()
    }
  }
}
