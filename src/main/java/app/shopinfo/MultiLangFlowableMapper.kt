/*
 * Converts each fetched ShopInformation into a Flowable whose summary load runs in an IO
 * coroutine; one emitter serves both success and failure, and the same object doubles as fallback
 * info.
 */
package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Maps ShopInformation to a buffered Flowable that emits a MultiLangShopInfo.
 */
class MultiLangFlowableMapper : Function<ShopInformation, Flowable<MultiLangShopInfo>> {
    override fun apply(responseShopInfo: ShopInformation): Flowable<MultiLangShopInfo> {
        // The coroutine is launched inside the subscribe callback, so each subscription starts its
        // own load; BUFFER holds the single item until requested.
        return Flowable.create(
            FlowableOnSubscribe { emitter ->
                CoroutineScope(Dispatchers.IO).launch { shopInfoCoroutine(true, responseShopInfo, emitter, emitter, responseShopInfo) }
            },
            BackpressureStrategy.BUFFER,
        )
    }
}
