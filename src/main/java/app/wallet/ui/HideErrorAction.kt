/*
 * Clears the view model's loading flag first, then runs the dismiss callback.
 */
package app.wallet.ui

private class HideErrorAction(
    private val viewModel: StoredValueViewModelState,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        this.viewModel.loading.value = false
        this.onDismiss.invoke()
    }

}
