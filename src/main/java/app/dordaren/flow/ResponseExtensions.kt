/*
 * Helpers that turn Apollo responses or DordarenResult streams into plain values, sending errors
 * to a callback or a RuntimeException.
 */
package app.dordaren.flow

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

fun <T> Response<T>?.unwrapWithErrorCallback(
    onError: ((List<Error>, T) -> Unit)?
): T {
    // A null receiver or null data throws NullPointerException before errors are checked;
    // otherwise data is returned after onError runs.
    return this?.data!!.also {
        if (this?.hasErrors() == true) {
            (onError ?: throw RuntimeException()).invoke(this?.errors ?: listOf(), it)
        }
    }
}

/**
 * 錯誤通用處理
 * @param onError 錯誤的callback方法
 * 方法參數：List<Error> :錯誤清單、 Any?:回傳值
 */
fun DordarenResponseFlow<Any?>.toErrorFlow(
    onError: ((List<Error>, Any?) -> Unit)?
): ErrorNotifyingFlow<Any?> =
    ErrorNotifyingFlow(
        this,
        onError
    )

/**
 * 錯誤通用處理
 * 沒有callback方法，有錯誤時丟出RuntimeException
 */
fun <T> Flowable<DordarenResult<T>>.mapErrors(): Flowable<T> =
    this.map(ErrorCallbackLambda<T>(null))
