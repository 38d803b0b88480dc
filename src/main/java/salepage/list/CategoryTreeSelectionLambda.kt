/*
 * Turns a category chosen in the tree into navigation: it builds SalePageListFragment arguments
 * for that category in the current shop and hands the resulting route to RouteMetaNavigator with
 * the fragment's context.
 */
package salepage.list

import app.shop.util.ShopType
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.nineyirouter.RouteMeta
import navigator.RouteMetaNavigator
import com.torlanix.nineyirouter.NyRouter

class CategoryTreeSelectionLambda(
    private val fragment: SalePageListFragment,
) : Function1<CategoryTreeItem, Unit> {
    /**
     * Only the category id, ShopType.Shop and AppConfig's shop id are set; the other arguments are
     * null or false.
     */
    override operator fun invoke(category: CategoryTreeItem) {
        // Navigate to SalePageListFragment
        val meta: RouteMeta = NyRouter.build(
            SalePageListFragmentArgs(
                category.id,
                ShopType.Shop,
                null,
                null,
                AppConfig.getShopId(),
                false,
                null,
            ).toBundle(),
            "com.torlanix.base.router.args.SalePageListFragment",
        )
        RouteMetaNavigator(meta).navigate(fragment.context)
    }
}
