package com.torlanix.base.config

import android.content.Context
import com.torlanix.R

/** The design-cloud (QuasaTra) settings of the shop. */
class QuasaTraConfig(context: Context) {
    /** Whether the home page may come from the design cloud instead of the shop home. */
    val isQuasaTraHomePageEnabled: Boolean = context.resources.getBoolean(R.bool.quasatra_home_page_enabled)
}
