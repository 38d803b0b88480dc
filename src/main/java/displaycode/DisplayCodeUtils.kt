package displaycode

import app.activity.handlers.AppGlobals
import com.torlanix.R

/**
 * Display codes: the code a failed request shows with its notice, which tells the shop's support
 * the page, where the request failed, which request it was and the error.
 */
object DisplayCodeUtils {
    /** Where a failed request failed. */
    enum class ErrorCallbackInfo { ApiServer }

    /** The page a request was made for. */
    enum class Page { BrivaNor }

    /** The notice of a failed request with its display code, e.g. "BrivaNor-ApiServer-003-99". */
    fun getDisplayCode(info: ErrorCallbackInfo, apiCode: String, errorCode: String, page: Page): String =
        AppGlobals.context.getString(R.string.display_code_notice, "${page.name}-${info.name}-$apiCode-$errorCode")
}
