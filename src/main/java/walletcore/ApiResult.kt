package walletcore

/** A wallet backend call's outcome: its value, or the backend's error code and message. */
sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    /** code is the backend's errorCode ("DuplicatedLogin", "TransactionExist", …), or "Connection". */
    data class Failure(val code: String, val message: String) : ApiResult<Nothing>()
}
