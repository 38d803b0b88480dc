/*
 * Material button that renders an ActionButtonSpec. Each update call transforms the stored spec
 * and reapplies text, colors, click routing, the loading animation and corner shape from it. The
 * click listener and the animation callback read the stored spec when they fire, so they follow
 * later updates. Tinting and corner shaping are posted as runnables to run after the current
 * update finishes.
 */
package button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.ui.debouncedClickListener
import app.ui.resolveThemeColor

import com.google.android.material.button.MaterialButton

import ui.state.ResDimen
import ui.state.ResDrawable
import ui.state.ResInteger
import ui.state.ResString
import ui.state.StateUpdater

class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    MaterialButton(context, attrs, defStyleAttr), StateUpdater<ActionButtonSpec> {

    /**
     * One drawable is reused across loading toggles, and it is null when create fails.
     */
    val loadingIcon: AnimatedVectorDrawableCompat? =
        AnimatedVectorDrawableCompat.create(context, ResDrawable.zuia_animation_loading_juggle)

    var state = ActionButtonSpec()

    val animationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            // Keep the loading animation running while the button is still loading
            if (state.state.isLoading) {
                loadingIcon?.start()
            }
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Renders the default spec once, so a freshly built button already has colors, a listener
        // and a shape.
        update { it }
    }

    override fun update(renderingUpdate: (rendering: ActionButtonSpec) -> ActionButtonSpec) {
        // The caller receives the current spec and returns the next one, so passing identity just
        // reapplies it.
        state = renderingUpdate.invoke(state)
        val inner: ActionButtonState = state.state

        // The label is blanked while loading so that only the icon shows.
        text = if (inner.isLoading) "" else inner.text

        val backgroundColor =
            state.state.backgroundColor
                ?: context.resolveThemeColor(androidx.appcompat.R.attr.colorAccent)
        setBackgroundColor(backgroundColor)

        state.state.textColor?.let { setTextColor(it) }

        if (inner.isSupported) {
            setOnClickListener(
                debouncedClickListener {
                    val current = state.state
                    val uri = current.uri
                    val urlSource = current.urlSource
                    // A link is used only when the URI is non-empty, has a source and passes
                    // URLUtil's validity check. Otherwise a non-empty action id is dispatched
                    // together with the label, and with neither, nothing happens.
                    if (uri != null && uri.isNotEmpty() && urlSource != null && URLUtil.isValidUrl(uri)) {
                        state.urlHandler.invoke(uri, urlSource)
                    } else {
                        current.actionId?.let { actionId ->
                            if (actionId.isNotEmpty()) {
                                state.actionHandler.invoke(actionId, current.text)
                            }
                        }
                    }
                }
            )
            // Without a loading drawable nothing else is applied
            val loadingIcon = this.loadingIcon ?: return
            val loadingColor = inner.loadingColor
            loadingColor?.let { post(TintRunnable(this, it)) }
            if (inner.isLoading) {
                // Pins the current width as the minimum, so removing the label does not shrink the
                // button while the icon animates.
                minimumWidth = width
                contentDescription =
                    resources.getString(ResString.zuia_accessibility_loading_label)
                icon = loadingIcon
                loadingIcon.registerAnimationCallback(animationCallback)
                loadingIcon.start()
            } else {
                // Releases the width pin so the button can size to its label again.
                minimumWidth = 0
                textScaleX = 1f

                contentDescription = null
                icon = null
                loadingIcon.callback = null
                loadingIcon.stop()
            }
        } else {
            // Unsupported buttons stop responding to taps.
            isClickable = false
        }
        // Reads the corner size resource as a raw float, resolving references.
        val bubbleRadii =
            TypedValue().also {
                context.resources.getValue(
                    ResDimen.zuia_carousel_button_corner_size,
                    it,
                    true
                )
            }.float
        val lineCount = resources.getInteger(ResInteger.zuia_button_line_count)
        // Posted so the line count is checked after this update's text change has been applied,
        // not partway through the update.
        post(CornerRunnable(this, lineCount, bubbleRadii))
    }
}
