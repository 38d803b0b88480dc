/*
 * Ignores its input and returns a fresh FormStateModel from a default builder.
 */
package ui.form

import ui.model.FormStateModel

internal object StateFactory : (FormStateModel) -> FormStateModel {
    override fun invoke(it: FormStateModel): FormStateModel {
        return FormStateModel.Builder().build()
    }
}
