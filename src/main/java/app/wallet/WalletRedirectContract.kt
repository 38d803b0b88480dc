package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.RouteIntents
import app.routes.IntentLauncher

/**
 * WalletRedirectContract
 *
 * 此類別實作一個 ActivityResultContract，
 *  - 參數類型為 String（要導向的 Redirect URL）。
 *  - 回傳型別為 WalletRedirectInfo，內含錢包頁需要的跳轉資訊。
 *
 * 主要功能是：將 Redirect URL 包裝進路由系統（IntentLauncher），
 * 建立錢包頁的 Intent，最後將回傳的參數解析為 WalletRedirectInfo。
 */
class WalletRedirectContract : ActivityResultContract<String, WalletRedirectInfo>() {

    /**
     * 建立要啟動的 Intent，將 URL 傳入錢包頁。
     */
    override fun createIntent(context: Context, input: String): Intent {
        val routeMeta = IntentLauncher.walletPage(redirectUrl = input)
        return RouteIntents.toIntent(routeMeta, context)
    }

    /**
     * 回傳錢包頁的結果，將資料轉為 WalletRedirectInfo 型別。
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo {
        // With no intent, for example when the page is cancelled, defaults to welcome false,
        // verify true and a null URL. resultCode is ignored.
        return WalletRedirectInfo(
            intent?.getBooleanExtra("SHOULD_WELCOME", false) ?: false,
            intent?.getBooleanExtra("SHOULD_VERIFY", true) ?: true,
            intent?.getStringExtra("REDIRECT_URL")
        )
    }
}
