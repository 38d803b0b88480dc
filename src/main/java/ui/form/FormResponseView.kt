/*
 * Shows a submitted form as a padded, vertical, rounded box holding one FieldResponseView per
 * field response. Each update applies the given function to the current FormResponseRendering.
 * Only when the resulting FormResponseState differs from the previous one does it repaint the
 * background and rebuild every child row. Child rows read their text colour from this view's
 * state, so the new state is assigned before any rows are created.
 */
package ui.form

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Px
import app.ui.applyShapeBackground
import app.ui.resolveThemeColor
import app.ui.withAlpha
import com.google.android.material.R
import ui.state.ResDimen
import ui.state.StateUpdater

internal class FormResponseView(context: Context) :
    LinearLayout(context),
    StateUpdater<FormResponseRendering> {
    var state: FormResponseRendering = FormResponseRendering(FormResponseRendering.FormResponseRenderingBuilder())

    @Px
    val spacing = context.resources.getDimensionPixelOffset(ResDimen.zuia_spacing_xsmall)
    /**
     * Alpha for the border stroke, read from a dimension resource each time the state changes.
     */
    private var borderAlpha: Float = 0f

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(spacing, spacing, spacing, spacing)
        clipChildren = true
        orientation = VERTICAL
        // The identity update leaves the state equal, so this call draws no background or rows;
        // they appear on the first update that changes the state.
        update(FormResponseRenderingIdentity)
    }

    private fun getTheFormResponseBorderAlpha() {
        borderAlpha = TypedValue().also { resources.getValue(ResDimen.zuia_form_response_border_alpha, it, true) }.float
    }

    override fun update(renderingUpdate: (FormResponseRendering) -> FormResponseRendering) {
        val oldState = state
        state = renderingUpdate(oldState)

        // FormResponseState is a data class, so this compares by value; an update that produces
        // equal colours and responses does no work.
        if (oldState.state != state.state) {
            getTheFormResponseBorderAlpha()
            val borderColor = context.resolveThemeColor(R.attr.colorOnSurface)
            val backgroundColor = state.state.backgroundColor
            applyShapeBackground(strokeColor = withAlpha(borderAlpha, borderColor), fillColor = backgroundColor)
            // Clearing the old rows first keeps them from piling up across state changes.
            removeAllViews()
            state.state.fieldResponses.forEach { fieldResponse ->
                addView(
                    FieldResponseView(context)
                        .apply {
                            update { fieldResponseRendering ->
                                val builder = FieldResponseRendering.FieldResponseRenderingBuilder()
                                builder.state = fieldResponseRendering.state
                                builder.state =
                                    FieldResponseStateUpdate(fieldResponse, this@FormResponseView)(builder.state)
                                FieldResponseRendering(builder)
                            }
                        },
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(spacing, spacing, spacing, spacing)
                    }
                )
            }
        }
    }
}
