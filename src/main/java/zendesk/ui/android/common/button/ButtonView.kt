/*
 * Each render replaces the rendering through an update function, then copies the label, the
 * enabled flag and any colours that are set onto the MaterialButton.
 */
package zendesk.ui.android.common.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import ui.button.ButtonRendering

/** A button that shows its [ButtonRendering]: label, colours, enabled state, and its tap action. */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    var rendering: ButtonRendering = ButtonRendering()
        private set

    init {
        // The listener reads the rendering at tap time, so the latest onButtonClicked runs. It
        // runs only while the state's `state` flag is false.
        setOnClickListener { if (!rendering.state.state) rendering.onButtonClicked() }
    }

    fun render(renderingUpdate: (ButtonRendering) -> ButtonRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        text = state.label
        isEnabled = state.enabled
        // A null colour leaves the tint or text colour from an earlier render in place.
        state.color?.let { backgroundTintList = ColorStateList.valueOf(it) }
        state.textColor?.let { setTextColor(it) }
        state.iconColor?.let { iconTint = ColorStateList.valueOf(it) }
    }
}
