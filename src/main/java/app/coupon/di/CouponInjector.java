package app.coupon.di;

import app.coupon.CouponDataSource;

/**
 * The coupon graph's entry: each screen's component, made from its builder's inputs (the args
 * holders) over the root [CouponComponent] that implements this.
 */
public interface CouponInjector {
    default CouponListComponent listComponent(CouponListArgsHolder args) {
        return new CouponListComponent((CouponComponent) this, args.activity, args.flag, args.bus, args.listArgs, args.config);
    }

    default CouponFragmentComponent fragmentComponent(CouponFragmentArgs args) {
        return new CouponFragmentComponent((CouponComponent) this, args.fragment, args.flag, args.bus, args.disposables, args.config);
    }

    default CouponHistoryFactory historyComponent(CouponHistoryArgs args) {
        return new CouponHistoryFactory((CouponComponent) this, args.activity, args.bus, args.historyArgs);
    }

    /** A coupon's detail: the activity, the coupon (startTime), the store (endTime) and where it was opened from (token). */
    default CouponRepositoryComponent detailComponent(CouponDataSource dataSource, CouponListArgs args) {
        return new CouponRepositoryComponent((CouponComponent) this, dataSource, args.activity, args.startTime, args.endTime, args.token);
    }

    /** A coupon's products: the coupon (startTime), the member (endTime) and where it was opened from (token). */
    default CouponProductFactory productComponent(CouponViewModelArgs args) {
        return new CouponProductFactory((CouponComponent) this, args.bus, args.startTime, args.endTime, args.token, args.viewModelStoreOwner, args.lifecycleOwner);
    }

    default CouponPointExchangeFactory pointExchangeComponent(CouponPointExchangeArgs args) {
        return new CouponPointExchangeFactory((CouponComponent) this, args.activity, args.bus);
    }

    default CouponOfflineUseFactory offlineUseComponent(CouponOfflineUseArgs args) {
        return new CouponOfflineUseFactory((CouponComponent) this, args.activityInfo, args.displayData);
    }
}
