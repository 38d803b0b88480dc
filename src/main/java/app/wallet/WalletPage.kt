/*
 * A closed set of wallet destinations: objects for pages with no arguments, data classes for pages
 * carrying an id or url. WalletSdkController.openPage matches a redirect host against these types'
 * simple names, so renaming a subtype changes which hosts it accepts.
 */
package app.wallet

import com.garravio.sdk.wallet.IdType

/**
 * 錢包相關頁面辨別
 */
sealed interface WalletPage {
    companion object {
        const val NONE = 0
    }

    /**
     * 儲值頁面
     */
    data class StoredValue(
        val id: String?,
        val idType: IdType,
    ) : WalletPage

    /**
     * 折價券列表頁面
     */
    object CouponPage : WalletPage

    /**
     * 掃碼付頁面
     *
     * @param url 付款用的url
     */
    data class PayWithUrl(
        val url: String?,
    ) : WalletPage

    /**
     * 開啟指定url頁面
     *
     * @param url 開啟指定url頁面
     */
    data class OpenUrl(
        val url: String?,
    ) : WalletPage

    /**
     * 電子載具頁面
     */
    object ECarrierPage : WalletPage

    /**
     * 會員卡列表頁面
     */
    object MemberCardsPage : WalletPage

    /**
     * 歷史交易紀錄頁面
     */
    object TradesHistoryPage : WalletPage
}
