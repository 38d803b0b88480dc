package app.wallet

/**
 * WalletAction
 *
 * 表示錢包中可執行的功能操作，
 * 用於在結果回傳後決定要開啟的錢包頁面。
 */
enum class WalletAction {
    Manage,         // 進入管理頁面
    PayOffline;     // 顯示支付條碼

    /**
     * Empty companion lets extensions be declared as WalletAction.name.
     */
    companion object
}
