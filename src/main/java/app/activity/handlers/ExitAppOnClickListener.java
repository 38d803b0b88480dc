/*
 * Dialog click listener that shuts the app down: when FeatureFlags reports enabled it first clears
 * the session held by AppStateHolder, then finishes the WelcomePageActivity and ends the process.
 */
package app.activity.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlanix.WelcomePageActivity;

import appstate.AppStateHolder;

import flags.FeatureFlags;

public final class ExitAppOnClickListener implements DialogInterface.OnClickListener {

    public final WelcomePageActivity activity;

    public ExitAppOnClickListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean isActive = WelcomePageActivity.isActive;
        Activity activity = this.activity;
        if (FeatureFlags.isEnabled()) {
            // Must run before System.exit, since nothing after exit executes.
            AppStateHolder.getInstance().getSession().clear();
        }
        activity.finish();
        // Ends the whole process with status 0, so lifecycle callbacks that would follow finish
        // cannot be relied on to run.
        System.exit(0);
    }
}
