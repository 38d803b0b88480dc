/*
 * Checks that CouponPopupViewModel reports a result only once both the coupon list and the
 * e-coupon list have arrived, each through its own subscriber on a Flowable. Every report goes to
 * the results list through the callback passed in, so each test reads the exact sequence of
 * reports.
 */
package popup

import org.robolectric.RuntimeEnvironment
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponPopupViewModelTest {
    private val results = mutableListOf<CouponPopupResult>()
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh view model and an
     * empty results list.
     */
    private val viewModel = CouponPopupViewModel(ECouponSharePreferences(RuntimeEnvironment.getApplication()), results::add)

    @Test
    fun theResultWaitsForBothListsAndShowsWhenEitherHasCoupons() {
        val coupon = CouponListQuery.Coupon(id = 7, name = "10% off")
        Flowable.just(listOf(coupon)).subscribe(CouponListSubscriber(viewModel))
        // Only one of the two lists has arrived, so nothing is reported yet.
        assertEquals(emptyList<CouponPopupResult>(), results)

        // A failed e-coupon stream still counts as arrived: the expected Show holds an empty
        // e-coupon list and the one coupon.
        Flowable.error<List<ECouponListQuery.ECoupon>>(IllegalStateException("offline")).subscribe(ECouponListSubscriber(viewModel))
        assertEquals(listOf(CouponPopupResult.Show(emptyList(), listOf(coupon))), results)
    }

    @Test
    fun emptyListsShowNothing() {
        Flowable.just(emptyList<ECouponListQuery.ECoupon>()).subscribe(ECouponListSubscriber(viewModel))
        Flowable.just(emptyList<CouponListQuery.Coupon>()).subscribe(CouponListSubscriber(viewModel))
        // Two empty lists give exactly one None, and it comes only after the second list.
        assertEquals(listOf<CouponPopupResult>(CouponPopupResult.None), results)
    }
}
