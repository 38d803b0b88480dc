/*
 * Immutable description of how an action button should render: label, link target and source,
 * action id, support and loading flags, plus optional packed colors. A null color means the view
 * keeps a default: the theme accent for the background, the current text color, or no tint on the
 * loading icon.
 */
package button

import androidx.annotation.ColorInt

class ActionButtonState(
    val text: String = "",
    val uri: String? = null,
    val isSupported: Boolean = true,
    val urlSource: String? = null,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    val actionId: String? = null,
    val isLoading: Boolean = false,
    @ColorInt val loadingColor: Int? = null
) {
    /**
     * Compares all nine properties, colors included, so changing only a color makes two states
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButtonState) return false
        if (text != other.text) return false
        if (uri != other.uri) return false
        if (isSupported != other.isSupported) return false
        if (urlSource != other.urlSource) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (actionId != other.actionId) return false
        if (isLoading != other.isLoading) return false
        if (loadingColor != other.loadingColor) return false
        return true
    }

    /**
     * Combines the same nine properties as equals with the 31 multiplier, where null fields and
     * false add 0 and true adds 1.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (if (isSupported) 1 else 0)
        result = 31 * result + (urlSource?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (loadingColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionButtonState(text=$text, uri=$uri, isSupported=$isSupported, " +
            "urlSource=$urlSource, backgroundColor=$backgroundColor, textColor=$textColor, " +
            "actionId=$actionId, isLoading=$isLoading, loadingColor=$loadingColor)"
    }
}
