/*
 * Passes each scroll change to the one listener set, with the new and old top offsets only and
 * without the horizontal ones. Setting null, or another listener, replaces it.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The sign-in page's scroll view; tells one listener each time it scrolls. */
class LoginScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var onScroll: OnScrollListener? = null

    fun interface OnScrollListener {
        fun onScroll(scrollY: Int, oldScrollY: Int)
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScroll = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScroll?.onScroll(t, oldt)
    }
}
