/*
 * Dispatches a click by type: 0 starts the live chat web activity from a Context target, 1
 * dismisses the quick checkout popup, and any other value routes to the regular order instruction
 * fragment through the holder's context.
 */
package app.jalbevik.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.web.LiveChatWebViewActivity
import com.torlanix.nineyirouter.NyRouter
import yk.RegularOrderInstructionHolder

class MultiActionClickListener(val target: Any, val type: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val context = target as Context
                context.startActivity(Intent(context, LiveChatWebViewActivity::class.java))
            }
            1 -> {
                val dialog = target as QuickCheckoutOrderInfoPopup
                dialog.dismiss()
            }
            else -> {
                // Every type other than 0 and 1 lands here, so target must then be a
                // RegularOrderInstructionHolder.
                val holder = target as RegularOrderInstructionHolder
                NyRouter.build("com.torlanix.base.router.args.RegularOrderInstructionFragment")
                        .navigate(holder.context, null)
            }

        }
    }
}
