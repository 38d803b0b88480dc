package app.wallet.ui

/** An error the wallet backend answered: the HTTP status and its body's code and message. */
data class ApiError(val status: Int, val detail: Detail) {
    data class Detail(val code: String, val message: String)
}

/** An [ApiError] as the confirm page's transaction check names it. */
typealias WalletErrorDetail = ApiError
