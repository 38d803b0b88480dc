/*
 * Carries the text and colors of a retry message and button, defaulting to empty strings and color
 * 0; create() takes the two colors before the two texts, and its named arguments map them back
 * onto the constructor.
 */
package app.render

import androidx.annotation.ColorInt

data class RetryErrorState(
    val retryMessageText: String = "",
    @ColorInt val retryMessageTextColor: Int = 0,
    val retryButtonText: String = "",
    @ColorInt val retryButtonTextColor: Int = 0
) {
    companion object {
        fun create(
            @ColorInt retryMessageTextColor: Int,
            @ColorInt retryButtonTextColor: Int,
            retryMessageText: String,
            retryButtonText: String
        ) = RetryErrorState(
            retryMessageText = retryMessageText,
            retryMessageTextColor = retryMessageTextColor,
            retryButtonText = retryButtonText,
            retryButtonTextColor = retryButtonTextColor
        )
    }
}
