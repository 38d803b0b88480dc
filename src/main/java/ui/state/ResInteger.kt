package ui.state

import com.torlanix.R

/** The cells' integer resources. */
object ResInteger {
    val zuia_button_line_count = R.integer.zuia_button_line_count
}
