/*
 * Handles a dialog choice for one of three targets, chosen by type; the target must be of the
 * class that type casts to. Type 0 opens the trace list fragment from the back-in-stock helper's
 * activity. Type 1 cancels the month-year picker's dialog if one exists. Any other value closes
 * the login navigator and dismisses the dialog.
 */
package app.ui.listener

import android.content.DialogInterface
import android.os.Bundle
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.trace.pager.TraceListTabFragment
import androidx.fragment.app.FragmentActivity
import navigation.FragmentRoute

class DialogChoiceListener(private val target: Any, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                target as BackInStockHelper
                // These arguments reach the opened fragment: loadHomeBtn is false and the pager
                // position is 2.
                val bundle = Bundle().apply {
                    putBoolean("com.torlanix.extra.loadHomeBtn", false)
                    putInt("tracePagerSelectedPosition", 2)
                }
                val route = FragmentRoute.of(TraceListTabFragment::class.java)
                route.arguments = bundle
                // The helper's context must be a FragmentActivity; any other Context throws
                // ClassCastException.
                route.open(target.context as FragmentActivity)
            }
            1 -> {
                target as MonthYearPickerDialog
                target.dialog?.cancel()
            }
            else -> {
                target as SocialSignInRegisterFragment

                AbstractLoginFragment.getLoginNavigator().close()
                // The navigator is already closed when a null dialog throws
                // IllegalArgumentException here.
                requireNotNull(dialog)
                dialog.dismiss()
            }
        }
    }
}
