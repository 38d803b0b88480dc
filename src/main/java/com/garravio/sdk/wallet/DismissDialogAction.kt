/*
 * Wraps dismissing a NumberSelectionDialog as a function value that takes no arguments.
 */
package com.garravio.sdk.wallet

private class DismissDialogAction(private val dialog: NumberSelectionDialog): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
