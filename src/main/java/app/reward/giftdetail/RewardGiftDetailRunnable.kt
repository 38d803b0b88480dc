/*
 * A Runnable that, when run, logs an analytics button-press event with the gift-detail label. It
 * then navigates from the fragment's host activity to the reward gift detail screen. It passes the
 * gift's id, name, image URL and barcode fields, together with the id of the owning detail datum.
 */
package app.reward.giftdetail

import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.utils.NavigationUtils
import analytics.Analytics
import res.StringRes2

class RewardGiftDetailRunnable
constructor(val fragment: RewardGiftDetailFragment, val gift: RewardPointGiftList, val data: RewardPointDetailDatum) : Runnable {

    override fun run() {
        val tracker = Analytics.GaTrackerFactory.getTracker()
        tracker.sendEvent(
            fragment.getString(StringRes2.ga_category_reward_point), fragment.getString(
                StringRes2.ga_action_btn_press
            ), fragment.getString(
                StringRes2.ga_label_reward_gift_detail
            )
        )

        val context = fragment.activity
        NavigationUtils.navigateToRewardGiftDetail(
            context,
            gift.id,
            gift.name,
            gift.imageUrl,
            gift.barCode,
            gift.barCodeTypeDef,
            data.id
        )
    }
}
