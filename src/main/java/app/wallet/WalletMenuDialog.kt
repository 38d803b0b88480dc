/*
 * Builds an AlertDialog that lists wallet actions under a custom title holding a URL field and
 * welcome and verify checkboxes. Choosing a row goes through WalletItemClickListener to
 * onItemClickListener, and the dialog itself is reached through builder.
 */
package app.wallet

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.activity.handlers.LayoutIds
import app.activity.handlers.ResId
import app.shop.util.LayoutInflaterProvider

/**
 * WalletMenuDialog 是用來顯示錢包操作選單的對話框。
 *
 * 這個對話框包含功能清單、網址輸入欄位、歡迎確認選項、以及驗證確認選項。
 *
 * @param context Context，用來建立對話框
 * @param onItemClickListener 點選功能後的回呼，傳遞對應的 WalletPage 與選項狀態
 */
class WalletMenuDialog(
    context: Context,
    val onItemClickListener: (page: WalletPage, shouldVerify: Boolean, shouldWelcome: Boolean) -> Unit
) {

    // 對話框建構器
    val builder = AlertDialog.Builder(context)

    // 所有功能選項的文字列表
    val items = listOf(
        "管理",
        "儲值",
        "支付",
        "支付條碼",
        "檢查",
        "設定",
        "開啟網址"
    )

    /**
     * The listener keeps references to these views and reads their values only when a row is
     * tapped, so edits made while the dialog is open are used.
     */
    init {
        // 載入自訂標題的版面
        val v = LayoutInflaterProvider.from(context).inflate(LayoutIds.hidden_custom_wallet_title,null)

        // 取得三個輸入/選項元件
        val welcomeCheck = v.findViewById<CheckBox>(ResId.welcome_check)!!
        // These non-null assertions throw if the inflated title layout lacks any of the ids.
        val verifyCheck = v.findViewById<CheckBox>(ResId.verify_check)!!
        val urlInput = v.findViewById<EditText>(ResId.wallet_url)!!


        // 為 Dialog 建立標題
        builder.setCustomTitle(v)
        // 設定功能列表選單
        builder.setItems(
            items.toTypedArray(),
            WalletItemClickListener(
                this@WalletMenuDialog,
                urlInput,
                verifyCheck,
                welcomeCheck
            )
        )
    }

}
