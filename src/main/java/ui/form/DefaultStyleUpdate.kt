/*
 * Fills in a field's unset colours from the Material theme. Text comes from colorOnSurface, the
 * focused border from colorPrimary and the danger colour from colorError. The plain border is
 * derived from the text colour.
 */
package ui.form

import app.ui.resolveThemeColor
import app.ui.withAlpha
import com.google.android.material.R

/**
 * A field's first rendering: the colours it leaves unset (transparent) are taken from the theme, so
 * a field shown before the form's colours arrive is readable.
 */
internal class DefaultStyleUpdate(private val view: FormFieldView) : (InputField<*>) -> InputField<*> {
    override fun invoke(field: InputField<*>): InputField<*> {
        val text = view.context.resolveThemeColor(R.attr.colorOnSurface)
        val accent = view.context.resolveThemeColor(R.attr.colorPrimary)
        val danger = view.context.resolveThemeColor(R.attr.colorError)
        // The border is the theme text colour at 12% alpha, so it follows light and dark themes.
        val border = withAlpha(0.12f, text)
        // Only exactly Color.TRANSPARENT (0) counts as unset, so any colour the field already has
        // is kept. For example, a textColor of 0 becomes the theme's onSurface colour.
        fun pick(current: Int, fallback: Int) = if (current == android.graphics.Color.TRANSPARENT) fallback else current
        // Each field type has its own state type. Every branch copies its own state with the same
        // four colour rules.
        return when (field) {
            is InputField.Text<*> -> field.copy(state = field.state.let {
                it.copy(textColor = pick(it.textColor, text), borderColor = pick(it.borderColor, border),
                    focusedBorderColor = pick(it.focusedBorderColor, accent), onDangerColor = pick(it.onDangerColor, danger))
            })
            is InputField.Email<*> -> field.copy(state = field.state.let {
                it.copy(textColor = pick(it.textColor, text), borderColor = pick(it.borderColor, border),
                    focusedBorderColor = pick(it.focusedBorderColor, accent), onDangerColor = pick(it.onDangerColor, danger))
            })
            is InputField.Select<*> -> field.copy(state = field.state.let {
                it.copy(textColor = pick(it.textColor, text), borderColor = pick(it.borderColor, border),
                    focusedBorderColor = pick(it.focusedBorderColor, accent), onDangerColor = pick(it.onDangerColor, danger))
            })
        }
    }
}
