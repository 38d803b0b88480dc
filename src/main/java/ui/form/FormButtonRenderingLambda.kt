/*
 * Rebuilds a button rendering from its builder, so clicks run FocusFirstInvalidAction on the form
 * view and the label comes from SendButtonLabelMapper.
 */
package ui.form

import ui.button.ButtonRendering as FormButtonRendering

internal class FormButtonRenderingLambda(private val formState: FormView<Any>) : Function1<FormButtonRendering, FormButtonRendering> {
    override fun invoke(formButtonRendering: FormButtonRendering): FormButtonRendering {
        return formButtonRendering.toBuilder().apply {
            onButtonClicked = FocusFirstInvalidAction(formView = formState)
            label(SendButtonLabelMapper(formState))
        }.build()
    }
}
