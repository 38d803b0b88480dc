package u5

class ErrorCallbacks {
    /** Where a failed request failed. */
    enum class ErrorCallbackInfo { ApiServer }
}
