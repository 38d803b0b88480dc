/*
 * Routes a WalletLaunchInfo to a wallet page. Without a token, it builds a wallet-redirect URI
 * that describes the page and hands it to ProviderLauncher. With a token, it builds the matching
 * launch action and runs it on the owner's walletHost, which reports to pageListener or to a no-op
 * callback. Null info does nothing.
 */
package app.wallet

import android.net.Uri
import app.wallet.ui.LaunchCheckAction
import app.wallet.ui.LaunchECarrier
import app.wallet.ui.LaunchManageLambda
import app.wallet.ui.LaunchStoredValue
import app.wallet.ui.LaunchTradesHistory
import app.wallet.ui.ConfirmToPayAction
import com.garravio.sdk.wallet.LaunchWalletUrl

public class WalletUrlRouter(
    private val owner: WalletSdkController,
) : (WalletLaunchInfo?) -> Unit {

    public override fun invoke(info: WalletLaunchInfo?) {
        val target = info ?: return
        val fallback = ProviderLauncher(owner)
        // The no-op callback stands in when no pageListener is set, so every execute call below
        // receives a listener.
        val listener = owner.pageListener ?: NoOpCallback.instance
        val host = owner.walletHost
        val pageType = target.type
        if (target.token == null) {
            val redirectUri = Uri.Builder()
                .scheme("wallet-redirect")
                .authority(pageType::class.simpleName)
            when (pageType) {
                is WalletPage.OpenUrl -> redirectUri.appendQueryParameter("url", pageType.url)
                is WalletPage.PayWithUrl -> redirectUri.appendQueryParameter("url", pageType.url)
                is WalletPage.StoredValue -> {
                    redirectUri.appendQueryParameter("id", pageType.id)
                    redirectUri.appendQueryParameter("idType", pageType.idType.name)
                }
                else -> {}
            }
            // The fallback picks contentLauncher or permissionLauncher depending on AppConfig.
            fallback(redirectUri.build().toString())
        } else {
            val shouldVerify = target.shouldVerify
            val shouldWelcome = target.shouldWelcome
            // The token was checked non-null above, which the !! assertions below rely on;
            // shouldVerify and shouldWelcome pass unchanged to every action.
            when (pageType) {
                is WalletPage.CouponPage -> {
                    val action = LaunchManageLambda(host, target.token!!, shouldVerify, shouldWelcome)
                    host.execute(action, listener)
                }
                is WalletPage.StoredValue -> {
                    // StoredValue additionally passes the page's id and idType.
                    val action = LaunchStoredValue(host, target.token!!, shouldVerify, shouldWelcome, pageType.id, pageType.idType)
                    host.execute(action, listener)
                }
                is WalletPage.PayWithUrl -> {
                    val url = pageType.url
                    // A PayWithUrl with a null url launches nothing and never calls the listener.
                    if (url != null) {
                        val action = ConfirmToPayAction(host, target.token!!, url, shouldVerify, shouldWelcome)
                        host.execute(action, listener)
                    }
                }
                is WalletPage.ECarrierPage -> {
                    val action = LaunchECarrier(host, target.token!!, shouldVerify, shouldWelcome)
                    host.execute(action, listener)
                }
                is WalletPage.MemberCardsPage -> {
                    val action = LaunchCheckAction(host, target.token!!, shouldVerify, shouldWelcome)
                    host.execute(action, listener)
                }
                is WalletPage.TradesHistoryPage -> {
                    val action = LaunchTradesHistory(host, target.token!!, shouldVerify, shouldWelcome)
                    host.execute(action, listener)
                }
                is WalletPage.OpenUrl -> {
                    val url = pageType.url
                    // OpenUrl applies the same null-url skip.
                    if (url != null) {
                        val action = LaunchWalletUrl(host, url, target.token!!, shouldVerify, shouldWelcome)
                        host.execute(action, listener)
                    }
                }
            }
        }
    }
}
