/*
 * A Runnable that, when run, sends an analytics button-press event. It then copies the data item's
 * id, name, description, store list and note, plus DateInfo's activity and exchange dates, into a
 * Bundle. It hands that Bundle to a FragmentLauncher, which opens RewardActivityDetailFragment
 * from the fragment's host activity.
 */
package app.reward.giftdetail

import android.os.Bundle
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import analytics.Analytics
import res.StringRes2
import xo.FragmentLauncher

class RewardActivityDetailRunnable(val fragment: RewardGiftDetailFragment, val data: RewardPointDetailDatum, val date: RewardGiftDetailFragment.DateInfo) : Runnable {

    override fun run() {
        val tracker = Analytics.GaTrackerFactory.getTracker()
        tracker.sendEvent(
            fragment.getString(StringRes2.ga_category_reward_point), fragment.getString(
                StringRes2.ga_action_btn_press
            ), fragment.getString(
                StringRes2.ga_label_reward_detail
            )
        )

        // fragment.activity can be null while the fragment is detached; it is passed to launch as
        // is.
        val context = fragment.activity
        val activityId = data.id
        val activityName = data.name
        val activityDesc = data.description
        val activityDate = date.activityDate
        val activityDateRange = date.exchangeDate
        val rewardPointStoreLists = data.rewardPointStoreLists
        val activityNote = data.note

        // These string keys are the only way the values reach the launched fragment, so renaming
        // one here needs the matching change where it is read.
        val bundle = Bundle()
        bundle.putInt("reward.activity.id", activityId)
        bundle.putString("reward.activity.name", activityName)
        bundle.putString("reward.activity.detail", activityDesc)
        bundle.putString("reward.activity.date", activityDate)
        bundle.putString("reward.exchange.date", activityDateRange)
        bundle.putParcelableArrayList("reward.store.list", rewardPointStoreLists)
        bundle.putString("reward.activity.note", activityNote)

        val launcher = FragmentLauncher
            .create(RewardActivityDetailFragment::class.java)
        launcher.bundle = bundle
        launcher.launch(context)
    }
}
