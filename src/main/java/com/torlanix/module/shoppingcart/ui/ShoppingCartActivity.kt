/*
 * Shows the shopping cart and routes between the preview, check-sale-page and no-space fragments.
 * onCreate logs entry attributes, sets up the toolbar, then picks one path: load a send-to-cart
 * code, show the preview, or check login and load. Loading runs the cart fetch and the
 * payment-settings fetch side by side. showCheckSalePage acts only once both isLoading and
 * isDataReady are true. When the member is not logged in, the login screen opens and
 * isLoginPending marks a retry; onLoginSuccess reloads and sets isPopStackPending so the existing
 * check-sale fragment is popped back to.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resource.ContentIds
import app.resource.Layouts
import c6.FragmentRoute
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ShoppingCartConfig
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import eg.PermissionManager
import g8.CustomAttribute
import app.activity.handlers.R_StringRes
import h5.CartIdStore
import h6.AppTheme
import h6.DrawableIcons
import h6.ThemeType
import ig.CalculateCallbackImpl
import ig.LogMessage
import ig.NavigationClickListener
import ig.PayTypeErrorFallback
import ig.ResumeListener
import ig.SendToCartListener
import ig.ShoppingCartActions
import ig.ShoppingCartListener
import ig.ZipSubscriber
import android.widget.Toast
import com.google.gson.JsonObject
import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import y4.DownloadCallback
import app.login.LoginStatus
import jo.MemberHelper
import analytics.Analytics
import res.ColorRes
import res.StringRes2
import lj.IntentLauncher
import app.shop.util.ImageActionHandler
import app.shop.util.ShopUtils
import rg.CartPresenter
import rg.CartView

open class ShoppingCartActivity : AbsShoppingCartDataActivity(), ShoppingCartActions {

    lateinit var progressBar: ProgressBar
    lateinit var cartPresenter: CartPresenter
    lateinit var cartView: CartView
    var sendToCartBundle: Bundle? = null
    /**
     * Set back to false each time a load starts. showCheckSalePage needs it to be true, and no
     * code in this class sets it to true.
     */
    var isLoading = false
    /**
     * Becomes true only when the zipped payment data has arrived.
     */
    var isDataReady = false
    /**
     * Set on login success so that the next check-sale navigation pops to the tagged fragment
     * instead of adding a new one.
     */
    var isPopStackPending = false
    /**
     * Set when the login screen is launched. onResume reads it in preview mode.
     */
    var isLoginPending = false
    /**
     * Decided once in onCreate from the cart id store and the argument code.
     */
    var isPreviewMode = false

    override fun checkLoginAndLoad() {
        // When logged in, this shows the spinner, starts both loads and clears the pending-login
        // flag. Otherwise it only records the pending login and opens the login screen.
        if (LoginStatus.isLoggedIn()) {
            progressBar.visibility = View.VISIBLE
            isLoading = false
            fetchCartData(CalculateCallbackImpl(this), DownloadCallback { _, _, _ -> showLoadError() })
            loadPaymentData()
            isLoginPending = false
        } else {
            isLoginPending = true
            IntentLauncher.getInstance().launchLogin(this, null)
        }
    }

    override fun openPreviewFragment() {
        // The stored cart id is cleared before going back to the preview.
        CartIdStore.forActivity(this).set(null)
        val fragmentRoute = FragmentRoute()
        fragmentRoute.stackMode = FragmentRoute.StackMode.PopStack
        fragmentRoute.tag = "ShoppingCartPreviewFragment"
        fragmentRoute.backStackName = "ShoppingCartPreviewFragment"
        fragmentRoute.navigate(this)
    }

    fun showCheckSalePage() {
        // Returns until both flags are true. This lets it be called as each load finishes, and it
        // acts only once both are done.
        if (!isLoading || !isDataReady) {
            return
        }
        progressBar.visibility = View.GONE

        // After a login the flag is used up here. The route pops to the existing check-sale
        // fragment by tag without creating a fresh one.
        if (isPopStackPending) {
            isPopStackPending = false
            val fragmentRoute = FragmentRoute()
            fragmentRoute.stackMode = FragmentRoute.StackMode.PopStack
            fragmentRoute.tag = "ShoppingCartCheckSalePageFragment"
            fragmentRoute.navigate(this)
        } else {
            val fragmentRoute = FragmentRoute()
            val fragment: Fragment = ShoppingCartCheckSalePageFragment()
            val bundle = Bundle()
            // This path always passes nospace=false; showNoSpaceCheckSalePage passes true.
            bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
            fragment.arguments = bundle
            fragmentRoute.fragment = fragment
            fragmentRoute.backStackName = "ShoppingCartCheckSalePageFragment"
            fragmentRoute.containerId = ContentIds.shoppingcart_content_frame
            // In preview mode the route uses the preview's tag and AddStack.
            if (isPreviewMode) {
                fragmentRoute.tag = "ShoppingCartPreviewFragment"
                fragmentRoute.stackMode = FragmentRoute.StackMode.AddStack
            }
            fragmentRoute.navigate(this)
        }
    }

    fun loadPaymentData() {
        // The flag is reset so the check-sale page waits for fresh data. Flowable.zip delivers a
        // Pair(display settings, pay channel list) only after both requests have emitted. A failed
        // channel request is replaced by PayTypeErrorFallback, but a failed settings request is
        // not caught here. The disposable goes into the shared container.
        isDataReady = false
        ({ data: Pair<JsonObject, JsonObject> ->
            cartDataStore.paymentData = data
            // The data is stored on cartDataStore first, so the fragments can read it once
            // navigation starts.
            isDataReady = true
            showCheckSalePage()
        }).also { listener ->
            Flowable.zip(
                TorlaNixApiClientV2.cdnService
                    .getShopPayShippingTypeDisplaySettingList(
                        AppConfig.getAppId(),
                        AppConfig.getAppVersion()
                    ).compose(SchedulerTransformer()),
                TorlaNixApiClientV2.getApiService()
                    .getPayTypeChannelList(AppConfig.getAppId()).compose(SchedulerTransformer())
                    .onErrorReturn(PayTypeErrorFallback()),
                BiFunction<JsonObject, JsonObject, Pair<JsonObject, JsonObject>> { settings, channels -> Pair(settings, channels) }
            ).subscribeWith(ZipSubscriber(listener)).also { disposable ->
                disposables.add(disposable)
            }
        }
    }

    // The cart did not load: the spinner stops and the member is told.
    private fun showLoadError() {
        progressBar.visibility = View.GONE
        Toast.makeText(this, R_StringRes.alert_system_busy, Toast.LENGTH_SHORT).show()
    }

    fun showCartContent() {
        // Preview mode shows the preview fragment without checking login; any other mode goes
        // through the login check and load.
        if (isPreviewMode) {
            val fragmentRoute = FragmentRoute()
            fragmentRoute.fragment = ShoppingCartPreviewFragment()
            fragmentRoute.tag = "ShoppingCartPreviewFragment"
            fragmentRoute.backStackName = "ShoppingCartPreviewFragment"
            fragmentRoute.containerId = ContentIds.shoppingcart_content_frame
            fragmentRoute.navigate(this)
        } else {
            checkLoginAndLoad()
        }
    }

    override fun showNoSpaceCheckSalePage() {
        // Pops to the tagged check-sale fragment and hands it nospace=true through the route's
        // bundle.
        val arg = Bundle().also {
            it.putBoolean("com.torlanix.shoppingcartv4.nospace", true)
        }
        val fragmentRoute = FragmentRoute()
        fragmentRoute.stackMode = FragmentRoute.StackMode.PopStack
        fragmentRoute.tag = "ShoppingCartCheckSalePageFragment"
        fragmentRoute.backStackName = "ShoppingCartCheckSalePageFragment"
        fragmentRoute.bundle = arg
        fragmentRoute.navigate(this)
    }

    override fun onLoginSuccess(loginType: String) {
        // Unlike checkLoginAndLoad, this path does not touch the spinner or isLoginPending.
        isPopStackPending = true
        isLoading = false
        fetchCartData(CalculateCallbackImpl(this), DownloadCallback { _, _, _ -> showLoadError() })
        loadPaymentData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded by hand to every attached TaiwanPayReadyFragment.
        supportFragmentManager.fragments.filterIsInstance<TaiwanPayReadyFragment>()
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the layout is set, the logger gets the cart-enabled flag, the last view and the
        // event UUID as attributes, and the crash reporter gets the flag as a key.
        ImageActionHandler.getInstance().apply {
            val analytics = Analytics.getInstance()
            val agathaLogger = AgathaLogger.get(this@ShoppingCartActivity)
            val isWebShoppingCartEnable = ShoppingCartConfig(this@ShoppingCartActivity).isEnabled
            val viewFrom = analytics.lastView
            val uuid = Analytics.getEventUuid()
            val attributes = arrayOf(
                CustomAttribute.create(isWebShoppingCartEnable, "isCartV2Enable"),
                CustomAttribute.create(viewFrom, "lastView"),
                CustomAttribute.create(uuid, "eventUUID")
            )
            agathaLogger.setAttributes(attributes.toList())

            crashlytics.setCustomKey("isWebShoppingCartEnable", isWebShoppingCartEnable)
            val logMessage = "EnteringOldCart! UUID: $uuid, viewFrom: $viewFrom"
            log(LogMessage(logMessage))
        }
        setContentView(Layouts.shoppingcart_main_activity)

        ShopUtils.setListener(this, ShoppingCartListener(this))

        // requireViewById throws if the layout lacks this view.
        progressBar = requireViewById(ContentIds.shoppingcart_progressbar)

        val toolbar = requireViewById<Toolbar>(ContentIds.activity_main_toolbar)

        run {
            setSupportActionBar(toolbar)
            setActionBarTitle(getString(R_StringRes.actionbar_title_cart))
            toolbar.navigationIcon = DrawableIcons.getIcon(
                this,
                StringRes2.ico_chevron_left,
                color = AppTheme.get().getColor(
                    ThemeType.current(),
                    ColorRes.default_sub_theme_color
                )
            )
            toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        }

        // Empty member fields are sent to analytics as null instead of as empty strings.
        MemberHelper(this).apply {
            Analytics.getInstance().apply {
                setMemberData(
                    this@ShoppingCartActivity,
                    userId.ifEmpty { null },
                    accountId.ifEmpty { null },
                    memberCode.ifEmpty { null }
                )
            }
        }

        val navArg = ShoppingCartActivityArgs.fromBundle(intent.extras)
        val paramASCC = navArg.sendToCartCode

        // The argument code, which may be null, replaces whatever the store held.
        CartIdStore.forActivity(this).set(paramASCC)

        // Preview mode is chosen only when the store reports a value while the argument code is
        // null.
        isPreviewMode =
            CartIdStore.forActivity(this).hasValue() && paramASCC == null

        // The member's cart is fetched only when logged in. This request runs alongside the branch
        // below.
        if (LoginStatus.isLoggedIn()) {
            cartSubscriber.fetchUserCart(
                AppConfig.getAppId(),
                disposables,
                FetchCartCallback(this)
            )
        }

        var sendToCartCode: String? = null

        // The same extra key is read both as a bundle and as a string. Only the string decides the
        // branch.
        intent?.run {
            sendToCartBundle = getBundleExtra("sendToCartCode")
            sendToCartCode = getStringExtra("sendToCartCode")
        }

        // A non-empty code shows the spinner and loads the send-to-cart flow. A null or empty code
        // falls through to preview or the login check.
        if (!sendToCartCode.isNullOrEmpty()) {
            progressBar.visibility = View.VISIBLE
            cartSubscriber.loadSendToCart(
                disposables,
                SendToCartListener(this),
                sendToCartCode
            )
        } else {
            showCartContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stored cart id is cleared after the activity is destroyed.
        CartIdStore.forActivity(this).set(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is forwarded. The handler must be set by then, or the !! throws.
        if (requestCode == 101) {
            PermissionManager.handler!!.onResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh starts on every resume. After onStop has cleared the container, this is the
        // first new request.
        cartSubscriber.refresh(disposables, ResumeListener(this))
        // The login retry applies only in preview mode. The flag is cleared even when the member
        // is still logged out, so the retry runs once.
        if (isPreviewMode && isLoginPending) {
            isLoginPending = false
            if (LoginStatus.isLoggedIn()) {
                checkLoginAndLoad()
            }
        }
    }

    companion object {
        const val DEFAULT_CART_STATE = 0
    }
}
