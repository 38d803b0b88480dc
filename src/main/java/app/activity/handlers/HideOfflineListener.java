/*
 * Reacts to a dialog click by setting the WelcomePageActivity's offline view to GONE, which also
 * removes it from layout; OfflineViewShower does the reverse by making it VISIBLE.
 */
package app.activity.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

/**
 * OnClickListener that hides the offline view.
 */
public final class HideOfflineListener implements DialogInterface.OnClickListener {

    public final WelcomePageActivity activity;

    public HideOfflineListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.torlanix.main.WelcomeOfflineView offlineView = activity.offlineView;
        // offlineView can be null here; in that case the click has no effect instead of throwing.
        if (offlineView != null) {
            offlineView.view.setVisibility(View.GONE);
        }
    }
}
