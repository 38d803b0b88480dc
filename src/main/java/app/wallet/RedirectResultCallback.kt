package app.wallet

import androidx.activity.result.ActivityResultCallback

/**
 * RedirectResultCallback
 *
 * 此類別實作 [ActivityResultCallback] 介面，
 * 用於處理錢包重新導向（Redirect）頁面回傳結果。
 */
class RedirectResultCallback(
    private val owner: WalletSdkController
) : ActivityResultCallback<WalletRedirectInfo> {

    /**
     * 當接收到錢包導向資訊時觸發。
     *
     * 這裡會將 WalletRedirectInfo 中的資料轉交給 WalletSdkController，
     * 進一步決定是否需要跳轉頁面或顯示歡迎提示等動作。
     *
     * @param result 來自錢包頁的結果資訊，包含：
     *  - redirectUrl：要跳轉的 URL（可能為 null）
     *  - shouldWelcome：是否顯示歡迎訊息
     *  - shouldVerify：是否要求驗證
     */
    override fun onActivityResult(result: WalletRedirectInfo) {
        // Every result is forwarded, including the defaults from a cancelled page: null URL,
        // verify true, welcome false.
        owner.openPage(result)
    }
}
