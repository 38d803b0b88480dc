/*
 * Exposes two theme overlay style ids of the generated R class through read-only properties of a
 * singleton object.
 */
package ui.state

import com.torlanix.R

/** The cells' style resources. */
object ResStyle {
    val ThemeOverlay_ZendeskComponents_Field = R.style.ThemeOverlay_ZendeskComponents_Field
    val ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle = R.style.ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle
}
