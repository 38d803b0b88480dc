package com.quasatra.app.androiduicore.ui.scaffold

/** What a scaffold part (drawer, bottom sheet, dialog, modal) draws; type names the part. */
interface DCScaffoldUIInfo {
    val type: String
}
