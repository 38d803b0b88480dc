/*
 * A FrameLayout that builds its two children in code: an ImageView at the start edge, centred
 * vertically, and a TextView centred in the bar. setNavigationIcon loads the drawable, tints it
 * through setIconColor and wires the click, so setIconColor only has an effect once an icon has
 * been set.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The wallet pages' tool bar: a navigation icon at the start and a centred title. */
class SimpleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val icon = ImageView(context)
    private val title = TextView(context)

    init {
        // 48 dp in pixels; at density 2.0 the icon box is 96 × 96 px.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        icon.scaleType = ImageView.ScaleType.CENTER
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun getTitle(): CharSequence = title.text

    fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    /** The icon, tinted with [color]; a click runs [onClick]. */
    fun setNavigationIcon(iconRes: Int, color: Int, onClick: () -> Unit) {
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        val drawable: Drawable? = ContextCompat.getDrawable(context, iconRes)?.mutate()
        icon.setImageDrawable(drawable)
        setIconColor(color)
        icon.setOnClickListener { onClick() }
    }

    fun setIconColor(color: Int) {
        icon.drawable?.let { DrawableCompat.setTint(it, color) }
    }
}
