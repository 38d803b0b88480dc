package ig

import i5.ResultHandler
import y4.CartCalculateCallback
import y4.DownloadCallback
import zg.CheckSalePagePresenter
import zg.ShoppingCartPresenter

/** What the cart's screen gives its pages: its requests, the cart's load and calculation, the presenters. */
interface ShoppingCartDataContract {
    fun getDisposables(): ResultHandler
    fun clearDisposables()
    fun fetchCartData(listener: CartCalculateCallback?, error: DownloadCallback)
    fun calculateShoppingCart2(listener: CartCalculateCallback?, error: DownloadCallback)
    fun getShoppingCartPresenter(): ShoppingCartPresenter
    fun getCheckSalePagePresenter(): CheckSalePagePresenter
}
