/*
 * Forwards a selected id to the dialog's optional onSelected callback, then dismisses the dialog.
 */
package com.garravio.sdk.wallet

class SelectionDismissLambda(val dialog: NumberSelectionDialog) : (Int) -> Unit {
    override fun invoke(selectedId: Int) {
        dialog.onSelected?.invoke(selectedId)
        dialog.dismiss()
    }
}
