package promotebasket

import android.content.Context
import android.widget.Toast
import com.torlanix.data.model.promotion.PromotionResponse
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Collects the cart's answers for the basket's lines: a refused line's message becomes the error
 * message, and at the end (or on a failed request) [callback] gets it. The flags say whether it
 * shows a toast of the error too.
 */
class CheckBasketSubscriber : DisposableSubscriber<Any>() {
    @JvmField var showLoading = true
    @JvmField var showErrorDialog = true
    @JvmField var showErrorToast = true
    @JvmField var finishOnError = true
    @JvmField var retryEnabled = true
    @JvmField var errorMessage = ""
    @JvmField var callback: ResultCallback? = null
    @JvmField var context: Context? = null

    override fun onNext(answer: Any) {
        val response = answer as PromotionResponse<*>
        if (response.returnCode != "API0001") {
            errorMessage = listOf(errorMessage, response.message.orEmpty()).filter { it.isNotEmpty() }.joinToString("\n")
        }
    }

    override fun onError(t: Throwable) {
        errorMessage = t.message ?: t.toString()
        if (showErrorToast) context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
        callback?.onResult(errorMessage)
    }

    override fun onComplete() {
        if (showErrorToast && errorMessage.isNotEmpty()) context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
        callback?.onResult(errorMessage)
    }
}
