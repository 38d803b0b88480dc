/*
 * Dialog click listener whose constructor type decides which class the untyped target is cast to
 * and what a click does. Types 0, 1 and 2 act on the forget-card fragment, the coupon detail view
 * and the pay-ready fragment. Any other type treats the target as an option list dialog and
 * dispatches on the kind of the tapped row's option. A target of the wrong class for its type
 * throws ClassCastException.
 */
package brivanor.cardbind

import android.content.DialogInterface
import android.content.Intent
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.activity.handlers.R_StringRes
import app.coupon.CouponDetailView
import app.routing.launch.IntentLauncher
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import dialogs.TypedDialogClickListener
import optionmenu.ActionOption
import optionmenu.InputCallback
import optionmenu.InputConfirmClickListener
import optionmenu.InputOption
import optionmenu.OpenModeClickListener
import optionmenu.OptionListDialog
import optionmenu.SubmenuOption
import optionmenu.ToggleCallback
import optionmenu.ToggleOption
import payment.PaymentType
import webaction.PayReadyDialogClickListener

class DialogItemClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val f = target as ForgetMemberCardFragment
                f.viewModel.close()
            }

            1 -> {
                val view = target as CouponDetailView
                // Navigates from the view's context to the default route and passes null as the
                // extra argument.
                IntentLauncher.defaultRoute().navigate(view.context, null)
            }

            2 -> {
                val f = target as TaiwanPayReadyFragment
                // Gets the Android package to launch from the Google Pay payment setting; when
                // there is no setting, the package name stays null.
                val p = AppConfig.findPaymentSetting(PaymentType.GooglePay)
                var packageName: String? = null
                if (p != null) {
                    packageName = p.androidPackageName()
                }
                var intent: Intent? = null
                // Any exception thrown while resolving the launch intent is caught, including the
                // one from the null package name assertion, so the click then does nothing.
                try {
                    val context = f.context
                    val packageManager = context?.packageManager
                    if (packageManager != null) {
                        intent = packageManager.getLaunchIntentForPackage(packageName!!)
                    }
                } catch (e: Exception) {
                    // On failure the intent stays null and nothing is started.
                }

                // A missing context, a missing package manager, no launch intent for the package
                // or a caught failure all leave the intent null, and then no activity starts.
                if (intent != null) {
                    f.startActivity(intent)
                }
            }
            else -> {
                val host = target as OptionListDialog
                // The option list closes before the chosen option acts or opens its follow-up
                // dialog; a null dialog here throws.
                dialog!!.dismiss()
                // `which` is the index of the tapped row in the host's items.
                when (val item = host.items[which]) {
                    is ActionOption -> item.action.invoke()
                    is ToggleOption -> {
                        val context = host.context
                        val openCallback = ToggleCallback(item, context)
                        // Toggle options prompt with the item title. The positive button uses
                        // OpenModeClickListener and the negative button uses
                        // TypedDialogClickListener with type 1, and both share one callback.
                        val promptDialog =
                            AlertDialog.Builder(context)
                                .setMessage(item.title)
                                .setPositiveButton(context.getString(R_StringRes.open_mode), OpenModeClickListener(openCallback))
                                .setNegativeButton(context.getString(R_StringRes.close_mode), TypedDialogClickListener(openCallback, 1))
                        promptDialog.show()
                    }
                    is SubmenuOption -> OptionListDialog(item.title, item.options, host.context).show()
                    is InputOption -> {
                        val context = host.context
                        val inputCallback = InputCallback(item, context)
                        // The text field starts out holding the item's current value, using a
                        // plain text input type.
                        val input = EditText(context)
                        input.inputType = InputType.TYPE_CLASS_TEXT
                        input.setText(item.value)
                        // Confirm hands both the callback and the field to
                        // InputConfirmClickListener, and Cancel reuses PayReadyDialogClickListener
                        // with type 1.
                        val promptDialog =
                            AlertDialog.Builder(context)
                                .setTitle(item.title)
                                .setView(input)
                                .setPositiveButton("Confirm", InputConfirmClickListener(inputCallback, input))
                                .setNegativeButton("Cancel", PayReadyDialogClickListener(1))
                        promptDialog.show()
                    }
                }
            }
        }
    }
}
