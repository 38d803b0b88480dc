/*
 * render folds an update into the stored rendering and repaints only the colours that the state
 * sets; a null colour leaves the current background as it is. The dots are found afresh by walking
 * the view tree on each render and each attach. A dot added later is neither coloured nor animated
 * until the next pass. Animators exist only between attach and detach.
 */
package app.typing

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The "is typing" bubble: the layout inflated into it holds the dots (views tagged "dot"), which
 * pulse one after the other while the view is shown.
 */
class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var rendering: TypingIndicatorRendering = TypingIndicatorRendering()

    private val animators = mutableListOf<ObjectAnimator>()

    fun render(renderingUpdate: (TypingIndicatorRendering) -> TypingIndicatorRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        state.backgroundColor?.let { color ->
            background = GradientDrawable().apply {
                // 20 dp in pixels, as density times 20; for example, 40 px at density 2.
                cornerRadius = resources.displayMetrics.density * 20
                setColor(color)
            }
        }
        dots().forEach { dot ->
            state.dotColor?.let { color ->
                dot.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animators.clear()
        dots().forEachIndexed { index, dot ->
            animators += ObjectAnimator.ofFloat(dot, View.ALPHA, 1f, 0.3f).apply {
                duration = 600
                // Each dot starts 200 ms after the one before it, so the third starts at 400 ms
                // and the pulse travels along the row. REVERSE fades each dot from full alpha to
                // 0.3 and back, 600 ms each way.
                startDelay = index * 200L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled here because infinite repeats never end on their own.
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDetachedFromWindow()
    }

    private fun dots(): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            // The tag is compared by equality, so any view whose tag equals "dot" counts, at any
            // depth.
            if (view.tag == "dot") found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return found
    }
}
