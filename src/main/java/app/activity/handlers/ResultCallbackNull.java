/*
 * Function1 that casts its argument to BackPressCallback and resets it, returning null rather than
 * Unit; an argument of any other type throws ClassCastException.
 */
package app.activity.handlers;

import com.torlanix.WelcomePageActivity;

import app.backpress.BackPressCallback;

import kotlin.jvm.functions.Function1;

public final class ResultCallbackNull implements Function1 {

    public ResultCallbackNull() {
    }

    @Override
    public final Object invoke(Object o) {
        BackPressCallback backPressCallback = (BackPressCallback) o;
        boolean isActive = WelcomePageActivity.isActive;
        backPressCallback.reset();
        return null;
    }
}
