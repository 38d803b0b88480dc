/*
 * Turns a tap on a WalletMenuDialog row into a WalletPage, using the row's label and the typed
 * URL. It then hands that page to the dialog's callback along with the two checkbox states.
 */
package app.wallet

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import com.garravio.sdk.wallet.IdType

class WalletItemClickListener(
    private val menu: WalletMenuDialog,
    private val urlInput: EditText,
    private val verifyCheck: CheckBox,
    private val welcomeCheck: CheckBox
): DialogInterface.OnClickListener {
    /**
     * which indexes menu.items, so the labels here must match that list exactly, and an unmatched
     * label yields null, which skips the callback. Only StoredValue, PayWithUrl and OpenUrl use
     * the URL text.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 關閉選單對話框
        dialog.dismiss()

        // 根據點選的項目 index 找到對應的名稱
        val type = menu.items[which]

        // 取得使用者輸入的網址字串
        val url = urlInput.text.toString()

        // 根據類型建立對應的頁面狀態
        val pageState = when (type) {
            "儲值" -> WalletPage.StoredValue(url, IdType.MembershipCard)
            "支付" -> WalletPage.PayWithUrl(url)
            "檢查" -> WalletPage.MemberCardsPage
            "管理" -> WalletPage.CouponPage
            "設定" -> WalletPage.TradesHistoryPage
            "支付條碼" -> WalletPage.ECarrierPage
            "開啟網址" -> WalletPage.OpenUrl(url)
            else -> null
        }

        // 如果找到對應頁面，就執行頁面啟動回呼
        if (pageState != null) {
            val shouldVerify = verifyCheck.isChecked
            val shouldWelcome = welcomeCheck.isChecked
            menu.onItemClickListener(pageState, shouldVerify, shouldWelcome)
        }
    }

}
