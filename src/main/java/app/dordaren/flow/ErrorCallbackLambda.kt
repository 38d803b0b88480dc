/*
 * Unwraps a DordarenResult to its value, calling onError first when there are errors or the value
 * is null.
 */
package app.dordaren.flow

import com.apollographql.apollo.api.Error

/**
 * 錯誤通用處理
 * @param onError 錯誤的callback方法
 * 方法參數：List<Error> :錯誤清單、 T?:回傳值
 */
class ErrorCallbackLambda<T>(
    private val onError: ((List<Error>, T?) -> Unit)?
) : (DordarenResult<T?>) -> T {
    override fun invoke(p1: DordarenResult<T?>): T {
        if (p1.errors.isNotEmpty() || p1.value == null) {
            (onError ?: throw RuntimeException()).invoke(p1.errors, p1.value)
        }
        // A value with errors is still returned; a null value throws NullPointerException here
        // once onError returns.
        return p1.value!!
    }
}
