/*
 * On a product card click, records the click in analytics with the sale page id, title and the
 * fragment's category id and name, then routes to that sale page from the fragment's activity.
 */
package salepage.list

import analytics.Analytics
import com.torlanix.category.SalePageListFragment
import listener.ItemClickListener
import productinfo.ItemInfo
import router.SalePageRouter
import tracking.R

class SalePageProductClickListener(
    private val fragment: SalePageListFragment,
) : ItemClickListener {
    override fun onItemClick(position: Int, info: ItemInfo) {
        Analytics.getInstance().trackProductCardClick(
            fragment.requireContext().getString(R.string.fa_category_product_card),
            info.salePageId.toString(),
            info.title,
            fragment.requireContext().getString(R.string.fa_sale_page_category),
            fragment.categoryId.toString(),
            fragment.categoryName,
            null,
            null,
            null,
        )
        SalePageRouter.salePageRoute(info.salePageId, false).navigate(fragment.requireActivity(), null)
    }
}
