/*
 * Click handler for a welcome-screen dialog, with its behaviour chosen by the type given at
 * construction.
 */
package app.activity.handlers;

import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

/**
 * Type 0: the USB debugging warning was read; the launch goes on.
 */
public final class WelcomeDialogClickListener implements DialogInterface.OnClickListener {

    public final WelcomePageActivity activity;
    public final int type;

    public WelcomeDialogClickListener(WelcomePageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only type 0 continues the launch; a click on any other type's dialog does nothing here.
        if (type == 0) {
            activity.continueLaunch();
        }
    }
}
