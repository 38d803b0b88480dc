/*
 * Limits a list's height: setMaxHeightPx stores a cap and asks for a new layout, and each measure
 * pass then lets the list wrap its rows up to that cap.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

/** A list that grows with its rows up to [setMaxHeightPx], then scrolls. */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var maxHeightPx = 0

    fun setMaxHeightPx(px: Int) {
        maxHeightPx = px
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Zero or less keeps the parent's spec; a positive cap replaces it, even an EXACTLY one.
        val spec = if (maxHeightPx > 0) MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
