/*
 * Shows a non-cancelable dialog built from the blur notify layout when an AppShellStability event
 * arrives, with login, cancel and dismiss listeners attached. Both button colors are set once the
 * dialog is on screen.
 */
package app.activity.handlers

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import theme.AppTheme
import res.ColorRes
import uikit.LayoutRes
import res.StringRes2

/**
 * Shows the blur notify dialog with a login button and a cancel button; not cancelable.
 */
class BlurNotifyDialogHandler(
    val activity: MainActivity
) : (AppShellStability) -> Unit {

    override fun invoke(stability: AppShellStability) {
        val self = activity
        val positiveListener = CheckoutDialogClickListener(activity, 0)
        val negativeListener = DialogButtonListener(0)
        val dismissListener = MainDismissListener(self)

        LayoutInflater.from(activity).inflate(LayoutRes.blur_notify_dialog_layout, null)
        // Button colors are applied after show() because getButton returns the buttons only once
        // the dialog is shown. setCancelable(false) keeps back presses and outside taps from
        // closing it.
        val dialog = AlertDialog.Builder(self)
            .setView(
                LayoutInflater.from(activity).inflate(LayoutRes.blur_notify_dialog_layout, null)
            )
            .setPositiveButton(
                activity.getText(StringRes2.blur_notify_dialog_login_button),
                positiveListener
            )
            .setNegativeButton(
                activity.getText(StringRes2.blur_notify_dialog_cancel_button),
                negativeListener
            )
            .setCancelable(false)
            .setOnDismissListener(dismissListener)
            .show()

        // Both buttons get the themed ui_default color.
        val themeColor = ColorRes.ui_default
        // The resource color goes through the current theme's resolveColor before it is applied.
        val color = activity.resources.getColor(themeColor)
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        dialog.getButton(-1).setTextColor(AppTheme.current().resolveColor(color))
        dialog.getButton(-2).setTextColor(AppTheme.current().resolveColor(color))
    }
}
