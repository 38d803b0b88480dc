/*
 * Dialog click listener that casts its untyped target according to the constructor type. Type 0
 * runs a DialAction with the forget-card code, and type 1 navigates from the coupon view's context
 * to the default route. Any other type starts MainActivity from the pay-ready fragment. A target
 * that does not match its type throws ClassCastException.
 */
package brivanor.cardbind

import android.content.DialogInterface
import android.content.Intent
import app.shop.util.DialAction
import com.torlanix.MainActivity
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import app.coupon.CouponDetailView
import app.routing.launch.IntentLauncher

class MultiActionClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val f = target as ForgetMemberCardFragment
                val code = f.viewModel.state.code
                DialAction(code).execute(f.requireContext())
            }

            1 -> {
                val view = target as CouponDetailView
                IntentLauncher.defaultRoute().navigate(view.context, null)
            }

            else -> {
                val f = target as TaiwanPayReadyFragment
                // The intent targets MainActivity from the fragment's activity.
                val intent = Intent(
                    f.activity,
                    MainActivity::class.java
                )
                intent.apply {
                    // setFlags replaces any existing flags. NEW_TASK with CLEAR_TOP makes a
                    // MainActivity already in its task come up with every activity above it
                    // cleared.
                    setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                f.startActivity(intent)
            }
        }
    }
}
