package app.coupon.di;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import app.coupon.repo.CouponCache;
import app.coupon.repo.CouponSession;

import com.torlanix.base.config.AppSettings;
import com.torlanix.module.coupon.service.CouponService;

import couponfragment.CouponHistoryViewModel;
import couponfragment.CouponHistoryViewModelFactory;
import couponfragment.FragmentListViewModelFactory;

import results.ResultHandler;

import viewmodel.CouponListViewModel;

public final class CouponFragmentComponent {
    public final CouponComponent component;
    public final ds.c_2 fragmentHolder;
    public final js.a_2<CouponListViewModel> couponListViewModel;
    public final js.a_2<CouponHistoryViewModel> couponHistory;

    /**
     * Both view-model factories share the same fragment holder. History also takes the session
     * provider shared through CouponComponent.
     */
    public CouponFragmentComponent(CouponComponent couponComponent, Fragment fragment, Boolean flag, ResultHandler resultHandler, CompositeDisposable compositeDisposable, AppSettings appSettings) {
        this.component = couponComponent;
        this.fragmentHolder = ds.c_2.a(fragment);
        this.couponListViewModel = ds.a_2.a(new FragmentListViewModelFactory(this.fragmentHolder, 0));
        js.a_2<CouponSession> sessionProvider = couponComponent.sessionProvider;
        this.couponHistory = ds.a_2.a(new CouponHistoryViewModelFactory(this.fragmentHolder, sessionProvider));
    }

    /**
     * Builds a new CouponService and CouponCache on every call, reading each component provider at
     * call time. A null shop id throws NullPointerException at intValue().
     */
    public final CouponService createCouponService() {
        CouponComponent couponComponent = this.component;
        return new CouponService(couponComponent.couponService.get(), couponComponent.couponSettings.get(), new CouponCache(couponComponent.tokenProvider.get()), couponComponent.shopIdProvider.get().intValue(), couponComponent.shopInfoProvider.get());
    }
}
