/*
 * Vertical view that shows one field response as a title line and a subtitle line, both inflated
 * from a layout. State changes arrive through update, which applies the given function to the
 * current FieldResponseRendering and then pushes its title, response and text colour into both
 * text views.
 */
package ui.form

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ui.state.ResId
import ui.state.ResLayout
import ui.state.StateUpdater

internal class FieldResponseView(context: Context) :
    LinearLayout(context),
    StateUpdater<FieldResponseRendering> {

    var state: FieldResponseRendering = FieldResponseRendering()
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        View.inflate(context, ResLayout.zuia_view_field_response, this)
        orientation = VERTICAL
        titleView = findViewById<TextView>(ResId.zuia_form_response_title)!!
        subtitleView = findViewById<TextView>(ResId.zuia_form_response_subtitle)!!
        // Draws the default state, with empty texts and colour 0, once the child views have been
        // found.
        update(FieldResponseRenderingIdentity)
    }

    override fun update(renderingUpdate: (FieldResponseRendering) -> FieldResponseRendering) {
        state = renderingUpdate(this.state)

        state.state.run {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
            titleView.text = title
            subtitleView.text = response
        }
    }
}
