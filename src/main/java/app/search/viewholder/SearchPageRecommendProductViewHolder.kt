/*
 * Holder type for a recommended-products row backed by a ListItem.
 */
package app.search.viewholder

import android.view.View
import searchitem.ListItem

class SearchPageRecommendProductViewHolder(view: View) : BaseViewHolder<ListItem>(view)
