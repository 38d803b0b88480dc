/*
 * Maps a click to one of four actions chosen by type: 0 opens the navigator from a Context, 1 and
 * 2 dismiss a bottom sheet or a popup, and any other value finishes the product spec web activity.
 * Each branch casts target without a check, so the type given at construction must match the
 * target's class.
 */
package app.jalbevik.listeners

import android.content.Context
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import messaging.modules.DefaultLogger
import ip.UserSessionHolder
import kotlinx.coroutines.Dispatchers
import ly.DefaultApi
import app.result.ServiceContainer
import wx.DispatcherProvider
import xx.DefaultStorage

class DialogActionClickListener(val target: Any, val type: Int): View.OnClickListener {

    override fun onClick(view: View) {

        when(type) {
            0 ->  {
                val ctx = target as Context
                val state = UserSessionHolder.session.value
                // The navigator opens only when a session exists and reports enabled; a null
                // session value or a disabled one makes the click do nothing.
                if(state?.isEnabled() == true) {
                    // Falls back to a fresh container when no instance has been set
                    (ServiceContainer.instance
                            ?: ServiceContainer(DefaultApi, ServiceContainer.defaultSettings, DispatcherProvider(Dispatchers.Main), DefaultStorage, DefaultLogger))
                            .navigator.open(ctx)
                }
            }
            1 ->  {
                val dialog = target as CardPointTransferBottomSheet
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as QuickCheckoutOrderInfoPopup
                dialog.dismiss()
            }
            else -> {
                (target as ProductSpecChartWebActivity).finish()
            }
        }
    }
}
