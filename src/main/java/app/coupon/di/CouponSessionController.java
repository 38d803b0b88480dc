/*
 * Session sink that forwards each session id to the static setter on Analytics, after looking up
 * its companion instance.
 */
package app.coupon.di;

import analytics.Analytics;

import app.coupon.repo.CouponSession;

public final class CouponSessionController implements CouponSession {
    @Override
    public final void setSessionId(String sessionId) {
        kotlin.Lazy lazyInstance = Analytics.lazyInstance;
        Analytics.Companion.getInstance().getClass();
        Analytics.setSessionId(sessionId);
    }
}
