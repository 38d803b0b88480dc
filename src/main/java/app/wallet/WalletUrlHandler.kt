package app.wallet

import android.content.Intent
import app.activity.handlers.IntentHandler
import com.garravio.sdk.wallet.CheckType

/**
 * WalletUrlHandler
 *
 * 此類別實作 [IntentHandler] 介面，
 *  - 主要用來處理可被錢包 SDK 辨識的 URL。
 * 當使用者從 deep link 開啟錢包頁面時，會透過此處理器攔截。
 */
class WalletUrlHandler(
    private val launcher: WalletLauncher
) : IntentHandler {
    /**
     * True only when the intent has a data string that CheckType.fromUrl recognises.
     */
    override fun canHandle(intent: Intent): Boolean {
        val data = intent?.dataString
        val type = data?.let { CheckType.fromUrl(it) }
        return type != null
    }

    /**
     * 決定執行優先順序
     *
     * 此 handler 回傳 0。
     */
    override fun getPriority() = 0

    /**
     * 實際執行 handler 的邏輯，回傳一個 lambda 表達式，
     * 被呼叫時才會執行。
     *
     * @return 成功攔截並處理錢包 URL 則回傳 true
     */
    override fun handle(intent: Intent): () -> Boolean {
        // Deferred until invoked. Always reports handled; verify is forced on and welcome follows
        // config via launchDefault. A null data string becomes OpenUrl(null).
        return {
            WalletLauncher.LauncherHelper.launchDefault(
                launcher, WalletPage.OpenUrl(
                    intent?.dataString
                )
            )
            true
        }
    }
}
