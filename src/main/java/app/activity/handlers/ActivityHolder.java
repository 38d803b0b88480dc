/*
 * Holds one Activity that DismissFinishListener and FinishOnClickListener finish when a dialog
 * button is clicked.
 */
package app.activity.handlers;

import android.app.Activity;

public final class ActivityHolder {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
