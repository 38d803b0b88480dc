package com.torlanix.navigationpage.multilayer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import com.torlanix.R

/** The multi-layer side menu's views: its rows (a Compose list) and the progress spinner over them. */
class MultiLayerNavigationBinding(context: Context) {
    val list = ComposeView(context).apply { id = R.id.sidebar_list }
    val progress = ProgressBar(context).apply { visibility = View.GONE }
    val root = FrameLayout(context).apply {
        addView(list)
        addView(progress, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
