/*
 * Builds per-fragment coupon objects on top of a CouponComponent. The fragment is wrapped once and
 * fed to both view-model factories. Each view-model provider is memoized, so repeated get() calls
 * return the same instance.
 */
package app.coupon.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import app.coupon.repo.ECouponStatusRepository;
import app.coupon.repo.CouponSession;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponService;

import couponfragment.CouponHistoryViewModel;
import couponfragment.CouponHistoryViewModelFactory;
import couponfragment.FragmentListViewModelFactory;

import app.rx.ResultHandler;

import viewmodel.CouponListViewModel;

public final class CouponFragmentComponent {
    public final CouponComponent component;
    public final Factory fragmentHolder;
    public final Provider<CouponListViewModel> couponListViewModel;
    public final Provider<CouponHistoryViewModel> couponHistory;

    public CouponFragmentComponent(CouponComponent couponComponent, Fragment fragment, Boolean flag, ResultHandler resultHandler, CompositeDisposable compositeDisposable, AppSettings appSettings) {
        this.component = couponComponent;
        this.fragmentHolder = InstanceFactory.create(fragment);
        this.couponListViewModel = DoubleCheck.provider(new FragmentListViewModelFactory(this.fragmentHolder, 0));
        Provider<CouponSession> sessionProvider = couponComponent.sessionProvider;
        // The history view model reads the parent's session provider, so it shares that
        // component's single CouponSession.
        this.couponHistory = DoubleCheck.provider(new CouponHistoryViewModelFactory(this.fragmentHolder, sessionProvider));
    }

    /**
     * Each call builds a new CouponService and a new ECouponStatusRepository. The helper,
     * settings, token, shop id and shop info all come from the parent's memoized providers, so
     * every service built from one component shares them.
     */
    public final CouponService createCouponService() {
        CouponComponent couponComponent = this.component;
        return new CouponService(couponComponent.couponService.get(), couponComponent.couponSettings.get(), new ECouponStatusRepository(couponComponent.tokenProvider.get()), couponComponent.shopIdProvider.get().intValue(), couponComponent.shopInfoProvider.get());
    }
}
