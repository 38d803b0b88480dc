package app.shopinfo

import androidx.media3.common.o0_2
import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Maps ShopInformation to a buffered Flowable that emits a MultiLangShopInfo.
 */
class MultiLangFlowableMapper : Function<ShopInformation, Flowable<MultiLangShopInfo>> {
    override fun apply(responseShopInfo: ShopInformation): Flowable<MultiLangShopInfo> {
        // BUFFER queues emitted items until the subscriber requests them, so none are dropped
        // under backpressure.
        return Flowable.create(
            o0_2(responseShopInfo),
            BackpressureStrategy.BUFFER,
        )
    }
}
