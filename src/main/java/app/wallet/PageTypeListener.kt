/*
 * A single-method interface, usable as a lambda, that receives a WalletPage.
 */
package app.wallet

internal fun interface PageTypeListener {
    fun onPageType(pageType: WalletPage)
}
