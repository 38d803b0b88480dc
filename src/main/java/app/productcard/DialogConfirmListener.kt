/*
 * Handles the dialog button: whichever button is pressed, it selects the item at the stored
 * position and passes the index and info to the item click listener.
 */
package app.productcard

import android.content.DialogInterface
import cardviewmodel.ProductCardViewModel
import listener.ItemClickListener

internal class DialogConfirmListener(
    private val viewModel: ProductCardViewModel,
    private val position: Int,
    private val listener: ItemClickListener,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.selectItem(position) { i, info ->
            listener.onItemClick(i, info)
        }
    }
}
