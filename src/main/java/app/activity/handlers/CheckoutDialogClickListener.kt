/*
 * Handles a dialog button whose target is either MainActivity or the checkout fragment; the cast
 * in each branch throws ClassCastException if type and target don't match.
 */
package app.activity.handlers

import android.content.DialogInterface
import android.content.Intent
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import navigation.NavigationRoutes
import paytype.PayType

/**
 * Type 0 opens a route from [MainActivity]; any other type launches the Google Pay app from the checkout page.
 */
class CheckoutDialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                NavigationRoutes.createRoute().navigate(activity, null)
            }
            else -> {
                val fragment = target as ShoppingCartCheckoutAndDeliveryFragment
                // The package name is null if either the GooglePay setting or its package name is
                // null.
                val packageName = AppConfig.getPayTypeSetting(PayType.GooglePay)?.getAppPackageName()
                var launchIntent: Intent? = null
                // A null package name (the !! throws) and a fragment without a context
                // (requireContext throws) are caught here, leaving launchIntent null.
                try {
                    val packageManager = fragment.requireContext().packageManager
                    launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
                } catch (ex: Exception) {
                    // no op
                }

                // getLaunchIntentForPackage also returns null when no such app is installed, so in
                // every failing case the click does nothing.
                if (launchIntent != null) {
                    fragment.startActivity(launchIntent)
                }
            }
        }
    }
}
