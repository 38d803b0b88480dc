/*
 * Function0 that makes the WelcomePageActivity's offline view visible and then continues the
 * launch, so the launch proceeds with the offline view showing.
 */
package app.activity.handlers;

import android.view.View;

import com.torlanix.WelcomePageActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OfflineViewShower implements Function0 {

    public final WelcomePageActivity activity;

    public OfflineViewShower(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        WelcomePageActivity activity = this.activity;
        // Unlike HideOfflineListener there is no null check: offlineView must be set before
        // invoke, or this throws NullPointerException.
        activity.offlineView.view.setVisibility(View.VISIBLE);
        activity.continueLaunch();
        return Unit.INSTANCE;
    }
}
