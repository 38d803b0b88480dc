package app.shopinfo

import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.shopintroduction.ShopInformation
import logging.CoroutineErrorLogger
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the multi-language shop summary of responseShopInfo.
 *
 * On success, the fetched summary is emitted on the main thread via successEmitter,
 * which is then completed.
 * On error, errorShopInfo with an empty summary is emitted via errorEmitter, which is then
 * completed.
 * If loggingEnabled is true, the error is logged first.
 */
internal suspend fun CoroutineScope.shopInfoCoroutine(
    loggingEnabled: Boolean,
    responseShopInfo: ShopInformation,
    successEmitter: FlowableEmitter<MultiLangShopInfo>,
    errorEmitter: FlowableEmitter<MultiLangShopInfo>,
    errorShopInfo: ShopInformation,
) {
    // Any Throwable from the fetch or from the main-thread emit below is caught here and turns
    // into the fallback emission.
    try {
        // Each step is null-safe, so a missing data or intro section gives a null URL and is
        // handled like a blank one.
        val shopInfoUrl = responseShopInfo.data?.shopIntroduceData?.shopSummaryMulHtmlUrl
        val shopInfoContent = if (shopInfoUrl.isNullOrBlank()) {
            ""
        } else {
            // A null body becomes an empty summary, so the success path still emits.
            AwsS3ApiClient.getShopInfoContent(shopInfoUrl) ?: ""
        }

        // Emit result on main thread
        withContext(Dispatchers.Main) {
            successEmitter.onNext(
                MultiLangShopInfo(
                    info = responseShopInfo,
                    multiLangShopSummary = shopInfoContent,
                ),
            )
            // onComplete follows the single onNext, so subscribers get exactly one item before the
            // stream ends.
            successEmitter.onComplete()
        }
    } catch (e: Throwable) {
        if (loggingEnabled) {
            CoroutineErrorLogger.logException(e)
        }
        // Emit fallback shop info on error
        errorEmitter.onNext(
            MultiLangShopInfo(
                info = errorShopInfo,
                multiLangShopSummary = "",
            ),
        )
        errorEmitter.onComplete()
    }
}
