/*
 * Holds one ProductCard and exposes it as card so the adapter can bind it.
 */
package app.productcard2

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class ProductCardViewHolder(val card: ProductCard) : RecyclerView.ViewHolder(card)
