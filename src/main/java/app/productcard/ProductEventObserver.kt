/*
 * Turns each ProductEvent it observes into a UI effect on the context it was built with: toasts,
 * message and confirm dialogs, the SKU picker, navigation or a loading dialog. The loading dialog
 * is built once and reused, so ShowLoading and HideLoading toggle a single instance. AddToCart
 * opens the sale page bundle web route with the bottom enter animation.
 */
package app.productcard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.activity.handlers.ResId
import app.dialog.DialogFactory
import app.productcard.ui.BaseDialog
import app.shop.util.LayoutInflaterProvider
import cardmodel.ProductEvent
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.product.DialogHelper
import com.torlanix.product.sku.ProductSKUDialogFragment
import navigation.ProductNavigator
import resources.ColorRes
import router.routes.salePageBundleWebRoute

class ProductEventObserver : Observer<ProductEvent> {
    constructor(context: Context) {
            this.context = context
            // Built eagerly so every later ShowLoading and HideLoading works on this same
            // instance.
            this.loadingDialog = createLoadingDialog(context)
        }
    /**
     * Produces a dialog whose only content is a wrap-content progress bar, with transparent
     * backgrounds and no dimming, so just the spinner appears over the screen.
     */
    private fun createLoadingDialog(context: Context): BaseDialog {
        val baseDialog = BaseDialog(context)
        val progressBar = ProgressBar(context)
        progressBar.id = ResId.product_progress_bar
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        baseDialog.addContentView(progressBar, params)
        // ColorDrawable(0) has zero alpha, so the window's default background disappears.
        baseDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        baseDialog.window?.getDecorView()?.setBackgroundResource(ColorRes.transparent)
        // Dim amount 0 leaves the content behind the dialog undarkened.
        baseDialog.window?.setDimAmount(0f)
        return baseDialog
    }
    override fun onChanged(event: ProductEvent) {
        // Toast and MessageDialog are handled without touching the loading dialog; every other
        // event falls to the inner when.
        when (event) {
            is ProductEvent.Toast -> {
                LayoutInflaterProvider.showToast(context, event.message)
            }
            is ProductEvent.MessageDialog -> {
                DialogFactory.showMessage(context, event.message, null)
            }
            else -> {
                val dialog = loadingDialog
                when (event) {
                    is ProductEvent.ShowLoading -> {
                        // The guard makes a second ShowLoading in a row a no-op.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                    is ProductEvent.HideLoading -> {
                        // A HideLoading with no dialog showing, for example one sent twice, does
                        // nothing.
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    is ProductEvent.SkuDialog -> {
                        (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                            ProductSKUDialogFragment.newInstance(
                                event.productId,
                                event.skuId,
                                event.shopId,
                                null,
                                event.mode,
                                event.quantity
                            )
                                .show(fragmentManager, "SkuFragment")
                        }
                    }
                    is ProductEvent.NoOp -> {
                        // do nothing
                    }
                    is ProductEvent.Confirm -> {
                        // The event's onConfirm is passed to the dialog as its confirm action and
                        // is not called here.
                        DialogHelper.showConfirm(context) { event.onConfirm() }
                    }
                    is ProductEvent.Navigate -> {
                        // The navigator receives the name of returnTo, not the object itself.
                        ProductNavigator.navigate(
                            context,
                            event.id,
                            event.extra,
                            event.returnTo.name
                        )
                    }
                    is ProductEvent.ShowSummaries -> {
                        ProductNavigator.navigateWithList(
                            context,
                            event.items
                        )
                    }
                    is ProductEvent.AddToCart -> {
                        val args = SalePageBundleWebArgs(
                            event.salePageId,
                            event.shopId,
                            "addToCart",
                            "",
                            null
                        )
                        val meta = salePageBundleWebRoute(args)
                        // Set before navigate so the route opens with BottomEnterAnimation's enter
                        // and exit animations.
                        meta.withInfo(AnimationInfoSetter)
                        meta.navigate(context, null)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The SkuDialog branch needs this to be an AppCompatActivity; for any other context the safe
     * cast yields null and that event is skipped with no error.
     */
    val context: Context
    /**
     * Shared across events; its isShowing state is what the loading branches check.
     */
    val loadingDialog: BaseDialog
}
