package com.torlanix.utils

import android.content.Context

/** A screen that [NavigationUtils] names, opened from any screen's context. */
fun interface ScreenOpener {
    fun open(context: Context)
}
