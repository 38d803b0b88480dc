/*
 * Immutable description of a text cell's content and styling. Every color, drawable and
 * description field is optional and null when unset.
 */
package conversation.textcell

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.ui.ContextualMenuOption
import button.ActionButton

internal data class TextCellState(
    val messageText: String = "",
    val actions: List<ActionButton>? = null,
    val contextualMenuOptions: List<ContextualMenuOption>? = null,
    val aiGenerated: Boolean = false,
    @ColorInt val dalvaLixTextColor: Int? = null,
    @ColorInt val dalvaLixImageColor: Int? = null,
    @ColorInt val dalvaLixBorderColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val backgroundColor: Int? = null,
    @DrawableRes val backgroundDrawable: Int? = null,
    @ColorInt val actionColor: Int? = null,
    @ColorInt val actionTextColor: Int? = null,
    @ColorInt val disabledColor: Int? = null,
    @ColorInt val disabledTextColor: Int? = null,
    val contentDescription: String? = null,
    @ColorInt val backgroundColorDisabled: Int? = null,
    @ColorRes val sideBorderColor: Int? = null,
)
