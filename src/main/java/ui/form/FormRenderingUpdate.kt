/*
 * Builds a FormStateModel from a fresh builder whose state is replaced by a FormStateUpdate made
 * from the error text and field view; the passed-in model is not read.
 */
package ui.form

import ui.model.FormStateModel

internal class FormRenderingUpdate(
    private val errorText: String,
    private val fieldView: FormFieldView
) : (FormStateModel) -> FormStateModel {
    override fun invoke(p1: FormStateModel): FormStateModel {
        val builder = FormStateModel.Builder()
        val stateUpdate = FormStateUpdate(errorText, fieldView)
        builder.state = stateUpdate.invoke(builder.state)
        return FormStateModel(builder)
    }
}
