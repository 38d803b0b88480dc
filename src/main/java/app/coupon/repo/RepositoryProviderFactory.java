/*
 * Dagger factory whose fixed index chooses the product built from one source provider. Index 0
 * wraps a String member id in an ECouponStatusRepository, and any other index wraps a Context in a
 * ConnectionManager.
 */
package app.coupon.repo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import services.ConnectionManager;

public final class RepositoryProviderFactory implements Factory {

    public final Provider source;
    public final int index;

    public RepositoryProviderFactory(Provider source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider source = this.source;
        switch (index) {
            case 0:
                // The source must supply a String under index 0 and a Context otherwise. The wrong
                // type throws ClassCastException.
                String memberId = (String) source.get();
                return new ECouponStatusRepository(memberId);
            default:
                Context context = (Context) source.get();
                return new ConnectionManager(context);
        }
    }
}
