/*
 * Dialog click handler whose action picks the behavior. Action 0 scrolls the check sale page
 * fragment's list to the top. Any other value stores the referee insert's location name in
 * settings, and its name too when that is present, then finishes the activity.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.utils.NavigationUtils

class DialogActionListener(private val fragment: Fragment, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                with(fragment as ShoppingCartCheckSalePageFragment) {
                    mRecyclerView.smoothScrollToPosition(0)
                }
            }
            else -> {
                // Requires the fragment to be a LocationRefereeListFragment with refereeInsert
                // set; otherwise the cast or the !! throws.
                with(fragment as LocationRefereeListFragment) {
                    settings.setLocationName(refereeInsert!!.data?.locationName)
                    if (refereeInsert!!.data?.name != null) {
                        settings.setRefereeName(refereeInsert!!.data?.name)
                    }
                    activity?.finish()
                    NavigationUtils.onActivityFinished(activity)
                }
            }
        }
    }
}
