/*
 * Drives the wallet SDK from an activity or fragment host. Construction configures the SDK,
 * registers four activity-result launchers and obtains a WalletViewModel; attach must then be
 * called so that the view model's launchInfo and loadingState are observed. launch and openPage
 * ask the view model to prepare launch info, which reaches WalletUrlRouter through that observer.
 * launchRedirect handles wallet-sdk-result URLs by opening the app's own coupon, e-carrier,
 * member-card or trade-history screens.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.router.RouteIntents
import app.wallet.ui.ErrorListenerRegistry
import app.wallet.ui.ActivityResultForwarder
import app.wallet.ui.WalletLauncherHelper
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletResultContract
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.garravio.sdk.wallet.IdType
import coupon.CouponListType
import ecarrier.ECarrierNavigator
import feature.WalletFeature
import kotlinx.coroutines.runBlocking
import locale.LocaleConfig
import logger.WalletLogger
import com.torlanix.nineyirouter.NyRouter
import route.TradesHistoryRoute
import route.TradesHistoryType
import router.routes.memberCardManagerRoute
import walletsdk.ServerType
import walletsdk.WalletLocale
import walletstore.WalletConfigStore
import web.WebUrls

/**
 * 錢包 SDK 控制器, 可使用 activity 或 fragment 作為 host
 *
 * @param activity 使用activity作為host
 * @param fragment 使用fragment作為host
 */
class WalletSdkController : WalletLauncher {
    /**
     * Must run before the activity is started, since AndroidX only allows
     * registerForActivityResult then; building the controller in onCreate or as a property
     * initializer meets this.
     */
    constructor(activity: ComponentActivity) {
        initSdk(activity)

        val languageTag = LocaleConfig(activity).currentLanguageTag()
        // An unknown or unsupported language tag falls back to WalletLocale.EN_US.
        val locale = WalletLocale.fromTag(languageTag) ?: WalletLocale.EN_US
        walletHost = WalletLauncherHelper(locale).apply {
            this.context = activity
            // The forwarder receives the helper itself, so results from this launcher go back to
            // walletHost.
            this.launcher = activity.registerForActivityResult(
                WalletResultContract(),
                ActivityResultForwarder(this),
            )
        }
        // ErrorListenerRegistry.listeners is shared rather than per controller, and each
        // construction performs this add.
        ErrorListenerRegistry.listeners.add(WalletLogger)

        val provider = ViewModelProvider(activity)
        // Scoped to the activity, so controllers built on the same activity share one
        // WalletViewModel and its preparing state.
        viewModel = provider[WalletViewModel::class.java]
        permissionLauncher = activity.registerForActivityResult(
            WalletRedirectContract(),
            RedirectResultCallback(this),
        )
        contentLauncher = activity.registerForActivityResult(
            WalletWelcomeContract(),
            WalletUrlResultCallback(this),
        )
        couponLauncher = activity.registerForActivityResult(
            WalletIntentContract(),
            WalletActionResultCallback(this),
        )
        pageListener = LoginResultHandler(this, activity)
    }

    /**
     * Same wiring as the activity constructor with the fragment's own callback classes; it must
     * run after the fragment is attached, because requireContext and requireActivity throw
     * otherwise, and no later than its onCreate, while AndroidX still allows
     * registerForActivityResult.
     */
    constructor(fragment: Fragment) {
        initSdk(fragment.requireContext())

        val languageTag = LocaleConfig(fragment.requireContext()).currentLanguageTag()
        val locale = WalletLocale.fromTag(languageTag) ?: WalletLocale.EN_US
        walletHost = WalletLauncherHelper(locale).apply {
            this.context = fragment.requireContext()
            this.launcher = fragment.registerForActivityResult(
                WalletResultContract(),
                ActivityResultForwarder(this),
            )
        }
        ErrorListenerRegistry.listeners.add(WalletLogger)

        viewModel = ViewModelProvider(fragment)[WalletViewModel::class.java]
        permissionLauncher = fragment.registerForActivityResult(
            WalletRedirectContract(),
            ResultDispatcher(this),
        )
        contentLauncher = fragment.registerForActivityResult(
            WalletWelcomeContract(),
            ContentLauncher(this),
        )
        couponLauncher = fragment.registerForActivityResult(
            WalletIntentContract(),
            PendingActionHandler(this),
        )
        pageListener = LoginResultHandler(this, fragment.requireActivity())
    }

    internal val walletHost: WalletLauncherHelper

    internal val viewModel: WalletViewModel

    internal val permissionLauncher: ActivityResultLauncher<String>

    internal val contentLauncher: ActivityResultLauncher<String>

    private val couponLauncher: ActivityResultLauncher<Intent>

    /**
     * Filled from the exitPage query of a Coupon redirect; null when the query is missing or is
     * not exactly Manage or PayOffline, so exitPage=manage also gives null.
     */
    internal var exitPage: WalletAction? = null
    internal var pageListener: ((WalletResult) -> Unit)? = null

    internal var resultListener: ((Boolean) -> Unit)? = null
    /**
     * Guards attach so that observers are added to the view model only once per controller.
     */
    private var observing = false

    override fun launchRedirect(context: Context, redirectUrl: String) {
        val uri = redirectUrl.toUri()
        if (uri.scheme != "wallet-sdk-result") {
            return
        }

        when {
            uri.host.equals("Coupon", ignoreCase = true) -> {
                // 跳轉至本地端coupon頁
                exitPage = uri.getQueryParameter("exitPage")?.let {
                    when (it) {
                        "Manage" -> WalletAction.Manage
                        "PayOffline" -> WalletAction.PayOffline
                        else -> null
                    }
                }
                couponLauncher.launch(
                    RouteIntents.toIntent(
                        CouponRouteFactory(context).createRoute(
                            CouponListType.CollectedCouponList,
                            CouponType.All,
                        ),
                        context,
                    ),
                )
            }

            // The context must be a FragmentActivity; any other Context makes the cast throw
            // ClassCastException.
            uri.host.equals("ECarrier", ignoreCase = true) -> {
                // 跳轉至本地端電子載具頁
                ECarrierNavigator().open(context as FragmentActivity, null)
            }

            uri.host.equals("MemberCards", ignoreCase = true) -> {
                // 跳轉至本地端會員卡頁
                memberCardManagerRoute(
                        MemberCardManagerActivityArgs(
                            AppConfig.isMemberCardEnabled(),
                        ),
                    ).navigate(context, null)
            }

            // Builds the trade-history URL for all trade types and navigates to the web fragment
            // by its class name, passing the URL in the bundle under tradesHistoryUrl.
            uri.host.equals("TradesHistory", ignoreCase = true) -> {
                // 跳轉至本地端歷史交易紀錄頁
                val idType = TradesHistoryType.All
                TradesHistoryRoute.Params(idType)

                val url = WebUrls.getTradesHistoryUrl("wallet-history", idType.value)
                TradesHistoryWebFragmentArgs(url)

                val bundle = Bundle().apply {
                    putString("tradesHistoryUrl", url)
                }
                NyRouter.build(bundle, "com.torlanix.base.router.args.TradesHistoryWebFragment")
                    .navigate(context, null)
            }
        }
    }

    /**
     * Only one loading listener is kept; a new call replaces the old one.
     */
    override fun observeLoading(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    /**
     * Only the first call registers observers; later calls with another lifecycle owner are
     * ignored, so the first owner's lifecycle decides when delivery stops.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        if (!observing) {
            viewModel.launchInfo.observe(
                lifecycleOwner,
                Observer(WalletUrlRouter(this)),
            )

            viewModel.loadingState.observe(
                lifecycleOwner,
                Observer(BooleanResultForwarder(this)),
            )
            observing = true
        }
    }

    override fun observeError(listener: (WalletResult) -> Unit) {
        pageListener = listener
    }

    /**
     * While the view model is already preparing, the call is dropped rather than queued, so a
     * second request made during preparation is lost.
     */
    override fun launch(pageType: WalletPage, shouldVerify: Boolean, shouldWelcome: Boolean) {
        if (!viewModel.isPreparing) {
            viewModel.prepareLaunchInfo(pageType, shouldVerify, shouldWelcome)
        }
    }

    /**
     * Turns a redirect into a WalletPage and prepares it only when WalletFeature is enabled and
     * info is non-null; unlike launch it does not check isPreparing. A null redirectUrl, a URL
     * without a host or an unmatched host yields no page, and nothing happens.
     */
    fun openPage(info: WalletRedirectInfo?) {
        if (WalletFeature.isEnabled() && info != null) {
            val page = info.redirectUrl?.toUri()?.run {
                host?.let { host ->
                    val urlQueryParameter = getQueryParameter("url")
                    val idQueryParameter = getQueryParameter("id")
                    val idTypeQueryParameter = getQueryParameter("idType")
                    when (host) {
                        WalletPage.CouponPage::class.simpleName -> {
                            WalletPage.CouponPage
                        }

                        WalletPage.StoredValue::class.simpleName -> {
                            // idType is matched by enum name ignoring case, so
                            // idType=membershipcard gives MembershipCard, and a missing or unknown
                            // value also falls back to MembershipCard.
                            val idType: IdType =
                                IdType.entries.find {
                                    it.name.equals(idTypeQueryParameter, ignoreCase = true)
                                } ?: IdType.MembershipCard
                            WalletPage.StoredValue(idQueryParameter, idType)
                        }

                        WalletPage.PayWithUrl::class.simpleName -> {
                            WalletPage.PayWithUrl(urlQueryParameter)
                        }

                        WalletPage.ECarrierPage::class.simpleName -> {
                            WalletPage.ECarrierPage
                        }

                        WalletPage.MemberCardsPage::class.simpleName -> {
                            WalletPage.MemberCardsPage
                        }

                        WalletPage.TradesHistoryPage::class.simpleName -> {
                            WalletPage.TradesHistoryPage
                        }

                        WalletPage.OpenUrl::class.simpleName -> {
                            WalletPage.OpenUrl(urlQueryParameter)
                        }

                        else -> null
                    }
                }
            }

            if (page != null) {
                viewModel.prepareLaunchInfo(
                    type = page,
                    shouldVerify = info.shouldVerify,
                    shouldWelcome = info.shouldWelcome,
                )
            }
        }
    }

    companion object {
        /**
         * Picks the sandbox server when AppConfig says so and stores it with the publishable key
         * in WalletConfigStore; runBlocking makes both writes finish in that order before the
         * constructor goes on, blocking the calling thread meanwhile.
         */
        fun initSdk(context: Context) {
            val host = when {
                AppConfig.isSandbox() -> ServerType.Sandbox
                else -> ServerType.Production
            }

            val publishableKey = AppConfig.getWalletPublishableKey()
            val config = WalletConfigStore(context)

            runBlocking { config.setPublishableKey(publishableKey) }
            runBlocking { config.setServerType(host) }
        }
    }
}
