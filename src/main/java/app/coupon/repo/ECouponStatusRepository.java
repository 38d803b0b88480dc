/*
 * Fetches a member's e-coupon status list through the shared TorlaNixApiClient and reports stream
 * errors. The fetch method packs its arguments into a request body and gets a Flowable from the
 * e-coupon service. It then passes the Flowable through b_2.a and attaches ErrorLogger, so
 * failures are logged while still reaching subscribers.
 */
package app.coupon.repo;

import androidx.compose.animation.b_2;

import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import logging.CoroutineErrorLogger;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public final class ECouponStatusRepository {

    public final String memberId;
    public final ErrorLogger errorLogger = new ErrorLogger();


    public ECouponStatusRepository(String memberId) {
        this.memberId = memberId;
    }

    public final Flowable fetchMemberECouponStatus(String orderBy, long rows, int statusId, String category, long ecouponId) {
        // The third body field is the fixed literal "0", so callers cannot set it. The other
        // arguments are placed around it in constructor order.
        ECouponStatusListBody body = new ECouponStatusListBody(orderBy, rows, "0", statusId, category, ecouponId);
        Flowable disposable = TorlaNixApiClient.instance.getECouponService().getMemberECouponStatusList(body);
        return b_2.a(disposable).doOnError(this.errorLogger);
    }

    /**
     * Side-effect consumer that forwards each error to CoroutineErrorLogger. The cast relies on
     * doOnError only ever passing Throwables.
     */
    public static final class ErrorLogger implements Consumer {
        @Override
        public final void accept(Object obj) throws Exception {
            CoroutineErrorLogger.log((Throwable) obj);
        }
    }

}
