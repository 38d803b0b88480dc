/*
 * Styles views through their backgrounds and touch handling: a stroked background while
 * accessibility focused, material shape backgrounds, larger touch areas, lazy view lookup and a
 * check for a shown soft keyboard. createStrokedBackground supplies the focused background, and
 * expandTouchArea hands its padding to TouchAreaExpander.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.shape.MaterialShapeDrawable
import ui.state.ColorIds
import ui.state.ResDimen

/**
 * Shows a stroked background while the view is accessibility focused, and [defaultDrawable] otherwise.
 */
internal fun View.setFocusedAccessibilityBackground(
    backgroundRes: Int,
    strokeWidthRes: Int,
    @ColorInt strokeColor: Int,
    defaultDrawable: Drawable,
) {
    // Replaces any existing accessibility delegate; the background is swapped each time the node
    // info is built, and a new stroked drawable is created whenever the view is focused.
    setAccessibilityDelegate(object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (info.isAccessibilityFocused) {
                background = createStrokedBackground(backgroundRes, strokeWidthRes, strokeColor)
            } else {
                background = defaultDrawable
            }
        }
    })
}

/**
 * The resource must be a GradientDrawable or the cast throws; the stroke width is read as whole
 * pixels from a dimension resource.
 */
internal fun View.createStrokedBackground(
    highlightedMenuItemAccessibilityRes: Int,
    quickReplyButtonStrokeWidthRes: Int,
    @ColorInt strokeColor: Int,
) = (ContextCompat.getDrawable(context, highlightedMenuItemAccessibilityRes) as GradientDrawable).apply {
    // Mutating first keeps the new stroke out of the state shared with other drawables loaded from
    // the same resource.
    mutate()
    setStroke(resources.getDimensionPixelSize(quickReplyButtonStrokeWidthRes), strokeColor)
}

/**
 *
 * Expands the touch area of the touchArea view dimens for the parent
 */
internal fun View.expandTouchArea(parent: View) {
    // All four sides take the same dimension, so the area grows equally on each side; posting to
    // the parent waits until it is laid out and hit rectangles are set.
    val extraVerticalPadding = resources.getDimensionPixelSize(ResDimen.zuia_default_expanded_touch_area)
    val extraOtherPadding = resources.getDimensionPixelSize(ResDimen.zuia_default_expanded_touch_area)
    val extraOtherPadding2 = resources.getDimensionPixelSize(ResDimen.zuia_default_expanded_touch_area)
    val extraVerticalPadding2 = resources.getDimensionPixelSize(ResDimen.zuia_default_expanded_touch_area)

    parent.post(TouchAreaExpander(extraVerticalPadding, extraOtherPadding2, extraOtherPadding, extraVerticalPadding2, this, parent))
}

/**
 * The lookup runs on first access, and its result, null included, is kept after that.
 */
internal fun View.lazyFindViewById(@IdRes id: Int): Lazy<View?> = lazy { findViewById<View?>(id) }

internal fun View.onKeyboardShown(performAction: () -> Unit) {
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    val screenHeight = rootView.height

    // r.bottom is the position above soft keypad or device button.
    // If keypad is shown, the r.bottom is smaller than that before.
    val keypadHeight = screenHeight - r.bottom

    // With a 2000 px root, a frame ending at 1200 leaves 800 px, which is over 300, so the action
    // runs; a 120 px navigation bar does not trigger it.
    if (keypadHeight > screenHeight * 0.15F) {
        performAction.invoke()
    }
}

/**
 * By default the stroke is the theme's colorOnSurface at 12% alpha, so 0xFF000000 becomes
 * 0x1F000000 because 255 × 0.12 rounds to 31; corner radius, stroke width and the transparent fill
 * come from resources.
 */
internal fun View.applyShapeBackground(
    @ColorInt strokeColor: Int = withAlpha(alpha = 0.12F, context.resolveThemeColor(R.attr.colorOnSurface)),
    cornerSize: Float = resources.getDimension(ResDimen.zuia_message_cell_radius),
    strokeWidth: Float = resources.getDimension(ResDimen.zuia_divider_size),
    @ColorInt fillColor: Int = ContextCompat.getColor(context, ColorIds.zuia_color_transparent),
) {
    background = MaterialShapeDrawable.createWithElevationOverlay(context).apply {
        setFillColor(ColorStateList.valueOf(fillColor))
        setStrokeWidth(strokeWidth)
        setStrokeColor(ColorStateList.valueOf(strokeColor))
        setCornerSize(cornerSize)
    }
}
