/*
 * Handles a category pick: looks up the category's name in the fragment's menu items, records a
 * category click in analytics when a name exists, then navigates to a sale page list for that
 * category.
 */
package salepage.list

import analytics.Analytics
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.NyRouter
import router.RouterNavigator
import tracking.R

class CategorySelectedLambda(
    private val fragment: SalePageListFragment,
) : (Int) -> Unit {
    override operator fun invoke(categoryId: Int) {
        // Requires the menu items to be loaded and to contain the id; otherwise the !! or get()
        // throws.
        val categoryName = fragment.categoryMenuItems.value!!.stream()
            .filter(FunctionPredicate(CategoryIdMatcher(categoryId)))
            .findFirst()
            .get()
            .name
        fragment.run {
            if (categoryName != null) {
                Analytics.getInstance().trackCategoryClick(
                    requireContext().getString(R.string.fa_category_module),
                    categoryId.toString(),
                    categoryName,
                    requireContext().getString(R.string.fa_sale_page_category),
                    null,
                    null,
                )
            }
        }
        NyRouter.build(
            RouterNavigator.createSalePageListBundle(categoryId),
            "com.torlanix.base.router.args.SalePageListFragment",
        ).navigate(fragment.requireContext(), null)
    }
}
