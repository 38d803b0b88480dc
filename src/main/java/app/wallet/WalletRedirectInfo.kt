package app.wallet

/**
 * WalletRedirectInfo
 *
 * 用於回傳錢包頁的 Redirect 結果。
 *
 * @param shouldWelcome 是否需要顯示歡迎訊息
 * @param shouldVerify 是否需要執行驗證
 * @param redirectUrl 錢包頁內部要跳轉的網址（可為 null）
 */
data class WalletRedirectInfo(
    val shouldWelcome: Boolean,
    val shouldVerify: Boolean,
    val redirectUrl: String?
)
