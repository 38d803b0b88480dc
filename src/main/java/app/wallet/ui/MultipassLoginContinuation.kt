/*
 * Sends a multipass login with the token and pin flag through the repository API.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MultipassLoginRequest

suspend fun multipassLogin(walletRepo: WalletRepo, token: String, pin: Boolean): Any? =
    walletRepo.apiProvider.api().multipassLogin(MultipassLoginRequest(token, pin))
