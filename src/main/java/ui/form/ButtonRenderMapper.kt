package ui.form

internal class ButtonRenderMapper(
    private val formView: FormView<Any>,
    private val onClick: () -> Unit
) : (FormButtonRendering) -> FormButtonRendering {

    /**
     * Every other property of the incoming rendering is kept; only the click handler is replaced.
     */
    override fun invoke(formButtonRendering: FormButtonRendering): FormButtonRendering {
        val builder = formButtonRendering.toBuilder()
        builder.onButtonClicked(ButtonClickHandler(formView, onClick))
        return FormButtonRendering(builder)
    }
}
