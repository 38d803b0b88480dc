/*
 * Turns one answer of the sidebar query into a SidebarResponse, one section per field of the
 * query's data. A section is null when its field is null. Inside lists, null entries are dropped
 * before mapping. Custom links and categories are copied down to at most three levels.
 */
package sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/** Maps the sidebar query's data to the side menu's sections. */
internal object ImageActionHandler : (Android_getSidebarQuery.Data) -> SidebarResponse {
    /**
     * The arguments are positional, so their order must stay that of SidebarResponse's
     * constructor: attributes, promotions, eCoupons, phpCoupons, activities, categories,
     * rewardPoints.
     */
    override fun invoke(data: Android_getSidebarQuery.Data): SidebarResponse = SidebarResponse(
        data.cmsSidebarInfo?.let { info ->
            val links = info.menu?.customLinkList.orEmpty().filterNotNull().map { first ->
                CmsSidebarInfo.CustomLink(first.title, first.link, first.childList.orEmpty().filterNotNull().map { second ->
                    CmsSidebarInfo.CustomLink(second.title, second.link, second.childList.orEmpty().filterNotNull().map {
                        // Third-level links are built without children, so any deeper links in the
                        // answer are dropped.
                        CmsSidebarInfo.CustomLink(it.title, it.link)
                    })
                })
            }
            // The switch is on only when at least one top-level link is left after null entries
            // are dropped. A missing menu gives the switch off and an empty list.
            CmsSidebarInfo.Attributes(
                customLinkListMenuSwitch = CmsSidebarInfo.Switch(links.isNotEmpty()),
                customLinkListMenu = CmsSidebarInfo.CustomLinkListMenu(CmsSidebarInfo.Text(info.title), links),
            )
        },
        data.shopIntroduction?.promotionList?.filterNotNull()?.mapTo(ArrayList()) {
            // The sale page ids are kept because SidebarPromotionHelper looks a category's id up
            // in them.
            Promotion(it.id, it.name, it.salePageIdList.orEmpty().filterNotNull())
        },
        data.shopECouponList?.filterNotNull()?.flatMap { it.eCouponList.orEmpty().filterNotNull() }?.mapTo(ArrayList()) {
            // The e-coupons of every group are flattened into one list, in the answer's order.
            ECouponDetail(it.id, it.name, it.discountPrice)
        },
        data.sidebarCouponList?.let { list ->
            PhpCouponList(list.title, list.feeds.orEmpty().filterNotNull().map { PhpCouponList.Feed(it.id, it.title, it.link) })
        },
        data.activityList?.filterNotNull()?.mapTo(ArrayList()) {
            // ActivityListData takes the id as text.
            ActivityListData(it.id.toString(), it.title, it.picUrl)
        },
        data.shopCategoryListV2?.categoryList?.filterNotNull()?.mapNotNullTo(ArrayList()) { item ->
            item.asMultiLayerCategoryListItem?.let { c ->
                Category(c.id, c.name, c.childList.orEmpty().filterNotNull().map { child ->
                    Category(child.id, child.name, child.childList.orEmpty().filterNotNull().map { Category(it.id, it.name) })
                })
            } ?: item.asCategoryListItem?.let { c ->
                Category(c.id, c.name, c.childList.orEmpty().filterNotNull().map { Category(it.id, it.name) })
            }
        },
        data.rewardPointList?.filterNotNull()?.mapTo(ArrayList()) { RewardPointItem(it.id, it.title, it.point) },
    )
}
