package app.wallet

/**
 * WalletLaunchInfo
 *
 * 用於準備錢包啟動所需的資訊，例如 multipass token、目標頁面類型等。
 *
 * @param token  登入用的 multipass token（可為 null 表示未登入）
 * @param type   要啟動的錢包頁面
 * @param shouldVerify 是否需要驗證
 * @param shouldWelcome 是否顯示歡迎訊息
 */
data class WalletLaunchInfo(
    val token: String?,
    val type: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean
)
