/*
 * Play Core success listener for an AppUpdateInfo query: when the update has finished downloading,
 * it asks the activity's appUpdateManager to complete the update; any other install status leaves
 * things unchanged.
 */
package app.activity.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.torlanix.WelcomePageActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

public final class UpdateSuccessListener implements OnSuccessListener {

    public final WelcomePageActivity activity;

    public UpdateSuccessListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        boolean isActive = WelcomePageActivity.isActive;
        NyBaseActionBarActivity activity = this.activity;
        // 11 is InstallStatus.DOWNLOADED
        if (appUpdateInfo.installStatus() == 11) {
            // For a flexible update, Play Core then installs the downloaded update and restarts
            // the app.
            activity.appUpdateManager.completeUpdate();
        }
    }
}
