/*
 * Captures a card item, its index and the edit, delete and select callbacks, so a composable
 * lambda can later render CreditCardManageItem with them.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

class ChangedFlagsComposable(
    private val state: CreditCardItem,
    private val index: Int,
    private val onEdit: (CreditCardItem) -> Unit,
    private val onDelete: (CreditCardItem) -> Unit,
    private val onSelect: (CreditCardItem) -> Unit
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() = CreditCardManageItem(state, index, onEdit, onDelete, onSelect)
}
