/*
 * Dagger factory whose get() picks its product by the type code given at construction: 0 yields
 * the app's shop id, and any other code builds a PointUseCase.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.torlanix.base.config.AppConfig;

import points.PointRepository;
import points.PointUseCase;

public final class CouponConfigProvider implements Factory {
    public final int type;
    public final Object source;

    public CouponConfigProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                ((StringIds) this.source).getClass();
                // The result is used as an Integer; createCouponService in the screen components
                // unboxes it with intValue().
                AppConfig.INSTANCE.getClass();
                return AppConfig.getShopId();
            default:
                // Here source must be a provider of PointRepository, and each call creates a new
                // PointUseCase holding that repository.
                PointRepository pointRepository = (PointRepository) ((Provider) this.source).get();
                PointUseCase pointUseCase = new PointUseCase();
                pointUseCase.repository = pointRepository;
                return pointUseCase;
        }
    }
}
