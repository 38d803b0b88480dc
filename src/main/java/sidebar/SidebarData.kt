/*
 * Read contract over the loaded sidebar sections. Every getter is nullable, so callers must handle
 * a section that is missing as well as one that is empty.
 */
package sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.reward.RewardPointItem

interface SidebarData {
    /**
     * The nullable type allows both null and an empty list, and a caller can receive either.
     */
    fun getCategories(): ArrayList<Category>?
    fun getCouponList(): PhpCouponList?
    fun getECouponDetails(): ArrayList<ECouponDetail>?
    fun getPromotions(): ArrayList<Promotion>?
    fun getAttributes(): CmsSidebarInfo.Attributes?
    fun getRefereeEnabled(): Boolean?
    fun getRewardPointItems(): ArrayList<RewardPointItem>?
    fun getActivityList(): ArrayList<ActivityListData>?
}
