/*
 * Kotlin Function0 callback that, each time it is invoked, creates a new ActivityNavigator, has it
 * navigate from the held WelcomePageActivity, and returns Unit.INSTANCE as a Unit-returning Kotlin
 * function must.
 */
package app.activity.handlers;

import com.torlanix.WelcomePageActivity;

import kotlin.jvm.functions.Function0;

import navigation.ActivityNavigator;

import kotlin.Unit;

public final class AppActionCallback implements Function0 {

    public final WelcomePageActivity activity;

    public AppActionCallback(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean isActive = WelcomePageActivity.isActive;
        WelcomePageActivity activity = this.activity;
        new ActivityNavigator().navigate(activity);
        return Unit.INSTANCE;
    }
}
