/*
 * Handles two kinds of click on a ViewGroup target. clickType 0 puts a radio banner in its first
 * mode, the counterpart of ItemClickListener's second mode. Any other value dials the text of the
 * clicked view, which must be an AppCompatTextView.
 */
package app.category.items

import app.shop.util.DialAction
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.category.newcategory.RadioBannerV2
import app.coupon.CouponDetailView
import radiobanner.CheckedMode

class ViewClickListener(val target: ViewGroup, val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val banner = target as RadioBannerV2
                banner.setCheckedMode(CheckedMode.First)
            }
            else -> {
                val layout = target as CouponDetailView
                DialAction((v as AppCompatTextView).text).perform(layout.context)
            }
        }
    }
}
