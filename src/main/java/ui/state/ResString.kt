package ui.state

import com.torlanix.R

/** The cells' string resources. */
object ResString {
    val zuia_accessibility_loading_label = R.string.zuia_accessibility_loading_label
}
