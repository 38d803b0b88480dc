/*
 * Builds one product card view for the current display mode. Each view gets its own
 * ProductCardClickListener, which opens the tapped product. Grid and Big both use
 * ProductCardGridView and differ only in whether the sale page group is shown. List uses
 * ProductCardListView.
 */
package pl

import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

class ProductCardViewFactory(
    val context: Context,
    val displayMode: State<DisplayMode>,
) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        val mode = displayMode.value
        val clickListener = ProductCardClickListener(context)
        // The when has no else branch, so these three cases cover every DisplayMode.
        return when (mode) {
            DisplayMode.Grid -> {
                val view = ProductCardGridView(context, null, 14)
                view.itemViewClickListener = clickListener
                view.setShouldShowSalePageGroup(true)
                view
            }
            DisplayMode.List -> {
                val view = ProductCardListView(context, null, 14)
                view.itemViewClickListener = clickListener
                view
            }
            DisplayMode.Big -> {
                val view = ProductCardGridView(context, null, 14)
                view.itemViewClickListener = clickListener
                view.setShouldShowSalePageGroup(false)
                view
            }
        }
    }
}
