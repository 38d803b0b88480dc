/*
 * Receives the DeviceState check result for WelcomePageActivity: a safe device continues the
 * launch; otherwise non-cancelable alerts report USB debugging and root. The two alerts are
 * checked independently, so a device that is both rooted and debug-enabled gets both dialogs,
 * while an unsafe state with neither flag gets no dialog and no launch.
 */
package app.activity.handlers;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.views.dialog.AlertDialogFragment;

import device.DeviceState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class WelcomeStateHandler implements Function1 {

    public final WelcomePageActivity activity;

    public WelcomeStateHandler(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        DeviceState state = (DeviceState) o;
        boolean isActive = WelcomePageActivity.isActive;
        WelcomePageActivity activity = this.activity;
        if (state.isSafe) {
            activity.continueLaunch();
        } else {
            if (state.isUsbDebuggingEnabled) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                // Not cancelable, so the dialog closes only through its OK button.
                builder.cancelable = false;
                builder.message = activity.getString(StringResources.alert_usb_debugging_error_message);
                String string = activity.getString(StringResources.ok);
                // Passes 0 to WelcomeDialogClickListener; the root alert below uses
                // ExitAppOnClickListener instead, which ends the process.
                WelcomeDialogClickListener listener = new WelcomeDialogClickListener(activity, 0);
                builder.positiveButtonText = string;
                builder.positiveButtonListener = listener;
                builder.show();
            }
            if (state.isRooted) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                builder.cancelable = false;
                builder.message = activity.getString(StringResources.alert_root_error_message);
                String string = activity.getString(StringResources.ok);
                ExitAppOnClickListener listener = new ExitAppOnClickListener(activity);
                builder.positiveButtonText = string;
                builder.positiveButtonListener = listener;
                builder.show();
            }
        }
        return Unit.INSTANCE;
    }
}
