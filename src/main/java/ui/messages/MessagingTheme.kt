/*
 * The colour defaults are written as long literals and converted with toInt, because values such
 * as 0xFF17494D exceed Int's positive range. The properties below the constructor are aliases
 * computed on each read. So a copy with a new base colour also changes every alias built on it.
 */
package ui.messages

import androidx.annotation.ColorInt

/** The conversation's colours; each cell reads the ones for its direction and status. */
data class MessagingTheme(
    @ColorInt val primaryColor: Int = 0xFF17494D.toInt(),
    @ColorInt val secondaryColor: Int = 0xFF1F73B7.toInt(),
    @ColorInt val backgroundColor: Int = 0xFFFFFFFF.toInt(),
    @ColorInt val inboundBackgroundColor: Int = 0xFFF4F4F4.toInt(),
    @ColorInt val inboundTextColor: Int = 0xFF000000.toInt(),
    @ColorInt val outboundBackgroundColor: Int = 0xFF17494D.toInt(),
    @ColorInt val outboundTextColor: Int = 0xFFFFFFFF.toInt(),
    @ColorInt val failedBackgroundColor: Int = 0xFFF9E1E1.toInt(),
    @ColorInt val failedTextColor: Int = 0xFFCC3340.toInt(),
    @ColorInt val statusBackground: Int = 0xFF68737D.toInt(),
    @ColorInt val active: Int = 0xFF1F73B7.toInt(),
    @ColorInt val neutral: Int = 0xFF68737D.toInt(),
    @ColorInt val divider: Int = 0xFFD8DCDE.toInt(),
    @ColorInt val contrast: Int = 0xFFFFFFFF.toInt(),
    @ColorInt val dotColor: Int = 0xFF68737D.toInt(),
    @ColorInt val successColor: Int = 0xFF038153.toInt(),
) {
    /**
     * Both inbound aliases return the text colour, not the background colour.
     */
    val inboundColor: Int get() = inboundTextColor
    val inboundText: Int get() = inboundTextColor
    val failedColor: Int get() = failedTextColor
    /**
     * Danger reuses the failed text colour, and onDanger uses the contrast colour drawn over it.
     */
    val dangerColor: Int get() = failedTextColor
    val onDangerColor: Int get() = contrast
    val outboundSurface: Int get() = outboundBackgroundColor

    // The conversations list's colours.
    val textColor: Int get() = inboundTextColor
    /**
     * Unread marks and the retry text share the failed text colour.
     */
    val unreadColor: Int get() = failedTextColor
    val progressBarColor: Int get() = neutral
    val failedRetryTextColor: Int get() = failedTextColor

    // The connection banner's and the composer's colours.
    val onBackgroundColor: Int get() = inboundTextColor
    /**
     * The header and accent colours follow the primary and secondary colours.
     */
    val headerColor: Int get() = primaryColor
    val accentColor: Int get() = secondaryColor

    companion object {
        /**
         * One shared instance built from all the defaults. default() returns that same instance.
         */
        val DEFAULT = MessagingTheme()

        fun default() = DEFAULT
    }
}
