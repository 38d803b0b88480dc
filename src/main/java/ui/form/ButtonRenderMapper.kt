/*
 * Rewrites a form button rendering so that clicks go through ButtonClickHandler and the label
 * state goes through ButtonStateMapper, both bound to the same form view and callback.
 */
package ui.form

import ui.button.ButtonRendering as FormButtonRendering

internal class ButtonRenderMapper(
    private val formView: FormView<Any>,
    private val onClick: () -> Unit
) : (FormButtonRendering) -> FormButtonRendering {

    override fun invoke(formButtonRendering: FormButtonRendering): FormButtonRendering {
        val builder = formButtonRendering.toBuilder()
        builder.onButtonClicked(ButtonClickHandler(formView, onClick))
        builder.label(ButtonStateMapper(formView))
        return FormButtonRendering(builder)
    }
}
