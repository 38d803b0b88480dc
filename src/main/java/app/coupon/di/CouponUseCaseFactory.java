/*
 * Builds a CouponUseCaseHelper eagerly in its constructor. It uses a CouponServiceProvider
 * combining the component's helper, settings, token, shop id and shop info providers, with the
 * token passed through RepositoryProviderFactory using code 0.
 */
package app.coupon.di;

import app.coupon.repo.CouponServiceProvider;
import app.coupon.repo.RepositoryProviderFactory;

import usecase.CouponUseCaseHelper;

public final class CouponUseCaseFactory {
    public final CouponUseCaseHelper useCaseHelper;

    public CouponUseCaseFactory(CouponComponent component) {
        RepositoryProviderFactory repositoryProviderFactory = new RepositoryProviderFactory(component.tokenProvider, 0);
        CouponServiceProvider couponServiceProvider = new CouponServiceProvider(component.couponService, component.couponSettings, repositoryProviderFactory, component.shopIdProvider, component.shopInfoProvider);
        this.useCaseHelper = new CouponUseCaseHelper(couponServiceProvider);
    }
}
