package sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

/** The side menu's sections of one answer of the sidebar query; a section the answer lacks is null. */
class SidebarResponse(
    val attributes: CmsSidebarInfo.Attributes?,
    val promotions: ArrayList<Promotion>?,
    val eCoupons: ArrayList<ECouponDetail>?,
    val phpCoupons: PhpCouponList?,
    val activities: ArrayList<ActivityListData>?,
    val categories: ArrayList<Category>?,
    val rewardPoints: ArrayList<RewardPointItem>?,
)
