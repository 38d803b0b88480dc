/*
 * Hosts the main screen. onCreate sets up preferences, the action controller, fragment navigation
 * and the bottom-bar refresh, then waits for the init info; the observer of that info picks the
 * home content and calls initContent. initContent wires each action-controller event to an
 * observer and its dialog handler, and dispatches the launch intent to the first handler that
 * accepts it. It then mounts the order reminder if enabled and starts the referral, push-profile,
 * announcement, first-download and pending-code requests. Each onResume resets the controller's
 * check flags (after the first resume), reruns the status, header, adult-check, coupon and
 * notification steps, and ends with processActions.
 */
package com.torlanix

import account.AccountViewModel
import analytics.PageLevel
import analytics.Tracker
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import cleanup.ResourceManager
import com.torlanix.ActionController.ActionType
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.QuasaTraConfig
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.utils.DefaultIntentHandler
import com.torlanix.utils.NetworkUtils
import com.torlanix.utils.SchedulerTransformer
import com.torlanix.utils.WidgetAction
import common.AnnouncementInfo
import common.ReferralCode
import config.EmployeeReferralCodeInfo
import config.FeatureType
import config.LineFrInfo
import core.ContextProvider
import databinding.TradesOrderReminderViewBinding
import quasatra.QuasaTraViewModel
import quasatra.QuasaTraViewModelFactory
import graphql.ResponseConverter
import graphql.SchedulerComposer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import listener.PresenterClickListener
import main.AppSettingMapper
import main.BarcodeEventObserver
import main.CmsHeaderMapper
import main.ConditionalIntentHandler
import main.DynamicLinkAction
import main.FirstDownloadCheck
import main.InstantDestinationAction
import app.activity.handlers.AnnouncementDialogHandler
import app.activity.handlers.AppShellStability
import app.activity.handlers.BlurNotifyDialogHandler
import app.activity.handlers.AppUpdateDialogClickListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.activity.handlers.ECouponDialogLambda
import ecoupondialog.ECouponDialogEvent
import app.activity.handlers.BottomNavigationUtils
import app.activity.handlers.FirstDownloadPrefsObserver
import app.activity.handlers.IntentHandler
import app.activity.handlers.LastUpgradedVersionObserver
import app.activity.handlers.MainCancelListener
import app.activity.handlers.MarketLinkClickListener
import app.activity.handlers.NotifyProfileSwitchMapper
import appupdate.UpdateCallback
import apputil.DownloadController
import app.activity.handlers.PopupAdDialogState
import app.activity.handlers.PopupAdShowLambda
import app.activity.handlers.PostNotificationRequestLambda
import app.activity.handlers.PostNotificationResult
import app.activity.handlers.ScreenshotRequestLambda
import app.activity.handlers.ScreenshotRequestResult
import main.IntentHandlerComparator
import main.LaunchActionContext
import main.LauncherRegistry
import main.LineFrSubscriber
import main.LoginState
import main.MainFeature
import main.MainRepository
import main.MemberEventObserver
import main.NoIntentAction
import main.NotificationMessageAction
import main.PopupCallback
import main.PushSchemeAction
import main.ReferralBindingPopup
import main.SchemeAction
import main.SecureStorage
import main.UpdateDialogListener
import main.WalletLaunchCallback
import manager.AdultCensorManager
import manager.AppGrowthManager
import manager.MemberManager
import manager.NavigationManager
import navigation.FragmentNavigator
import navigation.FragmentNavigatorHolder
import app.trades.reminder.ExpandStateHandler
import app.trades.reminder.FunctionObserverAdapter
import app.trades.reminder.ConfirmClickListener
import app.trades.reminder.ExpandDismissClickListener
import app.trades.reminder.ListDismissClickListener
import app.trades.reminder.LinkTextHandler
import app.trades.reminder.MessageTextHandler
import app.trades.reminder.OrderProgressListHandler
import app.trades.reminder.RefreshHandler
import app.trades.reminder.SequenceTextHandler
import app.trades.reminder.StateChangeHandler
import app.trades.reminder.SubtitleTextHandler
import app.trades.reminder.TradesOrderPresenter
import app.trades.reminder.TitleTextHandler
import popup.CouponListMapper
import popup.CouponListSubscriber
import popup.CouponPopupResult
import popup.CouponPopupViewModel
import popup.ECouponListMapper
import popup.ECouponListSubscriber
import popup.ECouponSharePreferences
import preference.AdultCensorPreferences
import preference.MainPreferences
import preference.PreferenceProvider
import provider.DesignCloudAppProvider
import referral.RefereeStatusChecker
import reminder.TradesOrderReminderLayout
import repository.DesignCloudRepository
import rx.BaseSubscriber
import session.SessionInfo
import shopping.ShoppingGuideManager
import app.wallet.ActivityWalletLauncherProvider
import app.wallet.WalletUrlHandler

/**
 * Implements ActionHost by delegating every action call to actionController, so the controller has
 * to be created before any of these calls arrive.
 */
class MainActivity :
    RetrofitActivity(),
    ActionHost {
    lateinit var prefs: MainPreferences
    /**
     * Filled from a stored preference in finishResumeTail; while true, the notification permission
     * action is not queued, even when notifications are off.
     */
    var notificationPermission = false
    var postNotificationRequested = false
    var screenshotRequested = false
    var pendingFlag = false

    // actionController is initialized in onCreate, but used in onResume
    lateinit var actionController: ActionController

    /** Gets the app's update through Play (the update dialog's in-app path). */
    lateinit var appUpdateManager: AppUpdateManager

    override fun getRequiredLevel() = PageLevel.LevelZero

    override fun triggerAction(type: ActionType) = actionController.triggerAction(type)

    override fun cancelAction() = actionController.cancelAction()

    /**
     * Skipping always marks the order-reminder step as done, whatever its previous value.
     */
    override fun actionSkipped() = actionController.isOrderReminderDone.let {
        actionController.isOrderReminderDone = true
    }

    override fun processActions() = actionController.processActions()

    lateinit var navigator: NavigationManager

    /**
     * Set the first time a cancelable adult check queues force-login; from then on, onResume only
     * marks the coupon check done instead of fetching coupons.
     */
    var adultCensorHandled = false
    var sessionState: SessionInfo? = null
    var popupAd: PopupAd? = null
    val loginState = LoginState()

    val feature by lazy {
        MainFeature(this)
    }

    /**
     * Built on first use with this activity's coupon share preferences and a PopupCallback; its
     * disposables hold the coupon list requests started in ecouponAndCouponCheckDone.
     */
    val popupViewModel by lazy {
        CouponPopupViewModel(
            ECouponSharePreferences(this),
            PopupCallback(this)
        )
    }

    /**
     * True until the first finishResumeTail; it gates both the flag reset at the top of onResume
     * and the adult check.
     */
    var firstResume = true

    /**
     * Supplies the app enable status, announcements and the referee insertion request used below.
     */
    val linkHandler = MainRepository()

    val walletLauncherProvider = ActivityWalletLauncherProvider(this)
    /**
     * Resolved once, on first access; the same wallet host goes to the URL handler, the launcher
     * registry and the bottom-bar wallet click listener in initContent.
     */
    val componentLazy by lazy {
        walletLauncherProvider.getWalletHost()
    }

    val accountViewModel by viewModels<AccountViewModel>()
    /**
     * The factory is used only when the view model is first created for this activity, and it then
     * gets a new repository.
     */
    val announcementViewModel by viewModels<QuasaTraViewModel> {
        QuasaTraViewModelFactory(DesignCloudRepository())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the decrement in onDestroy, so the count rises and falls with each activity
        // instance, including ones recreated on configuration change.
        instanceCount++

        prefs = MainPreferences(this)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Must exist before the init observer can call initContent, which observes this
        // controller's events.
        actionController = ActionController()
        // Each fragment shown refreshes the bottom bar: hidden on the screens that hide it, the
        // shown page's tab saved as selected.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // Registered non-recursively, so only fragments of the activity's own manager
                // trigger this refresh; nested child fragments do not.
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    BottomNavigationUtils.refreshBottomNavigationVisibility(this@MainActivity, false)
                    BottomNavigationUtils.updateBottomNavigationSelection(this@MainActivity)
                }
            },
            false
        )

        // The holder and navigator reference each other: the navigator is built with the holder
        // and then stored in it before NavigationManager receives the holder.
        navigator =
            NavigationManager(
                FragmentNavigatorHolder().also {
                    it.navigator = FragmentNavigator(it, supportFragmentManager)
                }
            )

        val isQuasaTraHomePageEnabled = QuasaTraConfig(this).isQuasaTraHomePageEnabled
        val dcApp = DesignCloudAppProvider.get()
        // Loading starts before the observer is attached. LiveData delivers the latest value only
        // once the activity is at least started, so HomePageInitListener, and with it initContent,
        // runs no earlier than onStart. The saved state is passed along, so initContent sees
        // non-null args on recreation.
        announcementViewModel.loadInitInfo(dcApp)
        // 取得 design cloud 初始化結果後，再決定首頁要用哪一種 content
        announcementViewModel.initInfo.observe(
            this,
            HomePageInitListener(isQuasaTraHomePageEnabled, this, dcApp, savedInstanceState)
        )
    }

    /**
     * Stores the flag with apply, which writes to disk asynchronously.
     */
    fun saveScreenshotDetectPermissionRequested() {
        prefs.sharedPreferences
            .edit()
            .putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true)
            .apply()
    }

    // 初始化 View，request data，依照條件進行下一步動作
    fun initContent(
        args: Bundle?,
        isQuasaTraHomePage: Boolean
    ) {
        // Member events go to MemberEventObserver for as long as this activity's lifecycle lasts.
        accountViewModel.memberEvent.observe(this, MemberEventObserver(this))

        // Each ActionEventObserver gets a lambda that reads actionController only when invoked, so
        // it sees values set after this registration.
        actionController.announcementEvent.observe(this, ActionEventObserver(this, { actionController.announcementInfo }, AnnouncementDialogHandler(this)))

        actionController.forceLoginEvent.observe(this, ActionEventObserver(this, { AppShellStability }, BlurNotifyDialogHandler(this)))

        actionController.barcodeEvent.observe(this, BarcodeEventObserver(this))

        // The app-disable event reuses the announcement dialog, with an AnnouncementInfo built
        // here from a fixed code and the localized disabled message.
        actionController.appDisableEvent.observe(this, ActionEventObserver(this, { AnnouncementInfo(105, message = getString(R.string.app_disabled_message)) }, AnnouncementDialogHandler(this)))

        actionController.notificationPermissionEvent.observe(this, ActionEventObserver(this, { PostNotificationResult }, PostNotificationRequestLambda(this)))

        // With no popup ad data stored, the lambda yields null instead of a dialog state.
        actionController.popupAdEvent.observe(this, ActionEventObserver(this, { actionController.popupAdData?.let(::PopupAdDialogState) }, PopupAdShowLambda(this)))

        actionController.eCouponEvent.observe(this, ActionEventObserver(this, { ECouponDialogEvent.of(actionController.couponPopupResult) }, ECouponDialogLambda(this)))

        actionController.referralEvent.observe(this, ActionEventObserver(this, { actionController.referralPopupEvent }, ReferralBindingPopup(this)))

        actionController.screenshotPermissionEvent.observe(this, ActionEventObserver(this, { ScreenshotRequestResult }, ScreenshotRequestLambda(this)))

        // Shares ECouponDialogLambda with the e-coupon event, but builds the event as a first
        // download and reads the login state when invoked.
        actionController.firstDownloadEvent.observe(this, ActionEventObserver(this, { ECouponDialogEvent.firstDownload(actionController.couponPopupResult, MemberManager.isLoggedIn()) }, ECouponDialogLambda(this)))

        // A non-empty widget action must match a WidgetAction constant name, because valueOf
        // throws IllegalArgumentException otherwise; a matching action queues the barcode dialog.
        if (intent.extras != null) {
            val action = intent.extras?.getString("com.torlanix.welcomepageactivity.widget.action", "") ?: ""
            if (action.isNotEmpty()) {
                actionController.setWidgetAction(WidgetAction.valueOf(action))
                actionController.triggerAction(ActionType.BarcodeDialog)
            }
            // The widget check is marked done only when the intent has extras; without extras the
            // flag keeps its current value.
            actionController.isWidgetActionChecked = true
            actionController.processActions()
        }

        // The loader is optional; when it is null, nothing is loaded.
        ShoppingGuideManager
            .getInstance()
            .loader
            ?.load()

        // Null args means a fresh launch rather than a restore, so intent dispatch, the home
        // fragment, the reminder and the referral step happen only then.
        if (args == null) {
            val torlanixAPIClient = DefaultIntentHandler()
            val walletLauncher = WalletUrlHandler(componentLazy)

            LauncherRegistry.register(this, componentLazy)

            // The launch context holds the activity through a weak reference, so actions that run
            // later do not keep it alive.
            val weakRef = WeakReference(this)
            val azAction = LaunchActionContext(weakRef)
            // 依各入口條件組出 handler，排序後取第一個符合 intent 的
            val handler =
                listOf<IntentHandler>(torlanixAPIClient, walletLauncher)
                    .let { list ->
                        val intent = intent

                        // Each pair couples a condition read from the intent with the action to
                        // run. ConditionalIntentHandler wraps each pair, and the two fixed
                        // handlers are appended before sorting.
                        listOf(
                            (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl")
                                ?: false) to DynamicLinkAction(azAction, intent?.dataString),
                            (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink")
                                ?: false) to DynamicLinkAction(azAction, intent?.dataString),
                            (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme")
                                ?: false) to PushSchemeAction(intent, azAction),
                            (intent?.scheme?.isNotEmpty() ?: false) to SchemeAction(intent, azAction),
                            (intent?.extras?.containsKey("com.torlanix.gcm.notify.message") ?: false) to NotificationMessageAction(
                                intent?.extras ?: Bundle(),
                                azAction
                            ),
                            (
                                if (azAction.instantNavigator != null) {
                                    (intent?.extras?.containsKey("instantDestination") ?: false)
                                } else {
                                    // The instant-destination entry is considered only when the
                                    // launch context has an instant navigator and the extras
                                    // contain the key.
                                    false
                                }
                            ) to InstantDestinationAction(azAction)
                        )
                            .map { ConditionalIntentHandler(it) }
                            .plus(list)
                            .toMutableList()
                    }.let {
                        if (it.size > 1) {
                            // The sort works in place on the mutable copy made above;
                            // IntentHandlerComparator decides the priority order.
                            it.sortWith(IntentHandlerComparator())
                        }

                        // The first handler in sorted order whose canHandle accepts the intent
                        // wins; null means none accepted it.
                        it.firstOrNull { it.canHandle(intent) }
                    }

            // 該handler針對各種入口進來的事件進行處理。
            val callback = handler?.handle(intent) ?: NoIntentAction
            // With no matching handler, NoIntentAction is invoked instead; the Boolean it returns
            // records whether the launch was handled.
            val handled = callback()

            // 更新廣播狀態
            azAction.eCouponSharePreferences?.let {
                // commit writes synchronously, unlike the apply calls elsewhere in this class; the
                // stored value is whether the launch was handled.
                it.sharedPreferences
                    .edit()
                    .putBoolean("com.ecouponshare.broadcast", handled)
                    .commit()
            }

            // Wallet launch errors are routed to WalletLaunchCallback.
            componentLazy.observeError(WalletLaunchCallback(this))
            BottomNavigationUtils.setWalletPageClickListener(this, componentLazy)

            // A second ECouponSharePreferences, backed by PreferenceProvider's preferences, used
            // only for the broadcast flag reset below.
            val AppSharePrefs =
                ECouponSharePreferences().apply {
                    sharedPreferences = PreferenceProvider.get(this@MainActivity)
                }

            // Unless the launch came from the welcome page, a stored true broadcast flag is reset
            // to false. For example, stored true with no welcome extra becomes false, while stored
            // false or missing is left alone.
            if (!intent.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false)) {
                val sharedPreferences = AppSharePrefs.sharedPreferences
                if (sharedPreferences.contains("com.ecouponshare.broadcast") &&
                    sharedPreferences.getBoolean("com.ecouponshare.broadcast", false)
                ) {
                    AppSharePrefs.sharedPreferences
                        .edit()
                        .putBoolean("com.ecouponshare.broadcast", false)
                        .commit()
                }
            }

            // When this activity is not the task root, it finishes at once. The return also skips
            // everything after this block, including the version, announcement, first-download and
            // pending-code requests.
            if (!isTaskRoot) {
                finish()
                return
            }

            // The classic home page places ShopMainFragmentV2 in content_frame.
            // commitAllowingStateLoss tolerates running after state is saved, and
            // executePendingTransactions applies the change immediately.
            if (!isQuasaTraHomePage) {
                ShopMainFragmentV2()
                    .let {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.content_frame, it)
                            .commitAllowingStateLoss()

                        supportFragmentManager.executePendingTransactions()
                    }
            }

            // With the reminder feature off, its step is marked done at once. With it on but the
            // QuasaTra home page in use, no view is added and the flag is left unchanged.
            if (AppConfig.isOrderReminderEnabled()) {
                if (!isQuasaTraHomePage) {
                    // Full width and wrapped height, pinned to the bottom of the root
                    // ConstraintLayout.
                    val lpView =
                        ConstraintLayout
                            .LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            .apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
                    val container = findViewById<ConstraintLayout>(R.id.activity_main_root_view)!!
                    val screeName = getString(R.string.fa_home)
                    val reminderView =
                        TradesOrderReminderLayout(this).apply {
                            // Inflates into the reminder layout itself; the expanded and collapsed
                            // parts both start hidden.
                            val binding = TradesOrderReminderViewBinding.inflate(LayoutInflater.from(context), this, true)
                            binding.expandView.visibility = View.GONE
                            binding.collapseView.visibility = View.GONE

                            Tracker
                                .getInstance()
                                .apply {
                                    trackOrderListButton(binding.orderListBtn)
                                    trackConfirmButton(binding.confirmBtn)
                                }

                            // The presenter receives the binding and screen name, and each
                            // view-model LiveData is routed to one handler, all tied to this
                            // activity's lifecycle.
                            TradesOrderPresenter(this@MainActivity, this@MainActivity)
                                .also { presenter ->
                                    presenter.binding = binding
                                    presenter.viewFrom = screeName
                                    presenter.viewModel.statusLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(ExpandStateHandler(presenter))
                                    )
                                    presenter.viewModel.titleLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(TitleTextHandler(presenter))
                                    )
                                    presenter.viewModel.expandStateLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(StateChangeHandler(presenter))
                                    )
                                    presenter.viewModel.externalLinkLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(LinkTextHandler(presenter))
                                    )
                                    presenter.viewModel.productItemsLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(OrderProgressListHandler(presenter))
                                    )
                                    presenter.viewModel.timeLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(SequenceTextHandler(presenter))
                                    )
                                    presenter.viewModel.headlineLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(MessageTextHandler(presenter))
                                    )
                                    presenter.viewModel.addressLiveData.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(SubtitleTextHandler(presenter))
                                    )
                                    // When the last-order event is null, no refresh observer is
                                    // added.
                                    this@MainActivity.getLastOrderEvent()?.observe(
                                        this@MainActivity,
                                        FunctionObserverAdapter(RefreshHandler(presenter))
                                    )
                                    this@MainActivity.lifecycle.addObserver(presenter)
                                    // Each click listener passes a number to the presenter: 2 for
                                    // the expand region, 0 for the collapse view and the
                                    // order-list button.
                                    binding.expandClickRegion.setOnClickListener(PresenterClickListener(presenter, 2))
                                    binding.collapseView.setOnClickListener(ExpandDismissClickListener(presenter, 0))
                                    binding.orderListBtn.setOnClickListener(ListDismissClickListener(presenter, 0))
                                    binding.confirmBtn.setOnClickListener(ConfirmClickListener(presenter))
                                }
                        }

                    container.addView(reminderView, lpView)
                }
            } else {
                actionController.isOrderReminderDone = true
                actionController.processActions()
            }

            // A handled launch skips the referral step. Otherwise the referee request runs only
            // for a logged-in member on first launch, and every other case marks the step done
            // directly.
            if (handled) {
                actionController.isReferralCheckDone = true
                actionController.processActions()
            } else {
                // 推薦代碼
                with(EmployeeReferralCodeInfo(this@MainActivity)) {
                    if (MemberManager.isLoggedIn() && isFirstLaunch) {
                        linkHandler
                            .insertAppReferee(
                                RefereeStatusChecker(this@MainActivity).shouldReturnStatus(),
                                AppConfig.getShopId(),
                                this
                            ).subscribeWith(
                                ReferralCodeSubscriber(this@MainActivity, this)
                            ).let {
                                // Registered through addDisposable, like the other requests in
                                // this class.
                                addDisposable(it)
                            }
                    } else {
                        actionController.isReferralCheckDone = true
                        actionController.processActions()
                    }
                }
            }
        }

        AppGrowthManager.record(null)

        val defaultVersionName = AppConfig.getVersionName()
        val versionName =
            try {
                // Falls back to the configured version name when the package lookup fails or
                // returns a null versionName.
                packageManager.getPackageInfo(packageName, 0).versionName ?: defaultVersionName
            } catch (e: PackageManager.NameNotFoundException) {
                defaultVersionName
            }

        val secureStorage = SecureStorage()
        // The push-profile refresh needs a stored guid; without one, the version check is skipped
        // entirely.
        if (secureStorage.contains("com.torlanix.app.guid")) {
            val lastUpgradedAppVersion = prefs.sharedPreferences.getInt("lastUpgradedAppVersion", 0)
            try {
                val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                // Only a positive stored version at or above the current code just rewrites it.
                // For example, with versionCode 57, stored 57 or 60 is rewritten to 57, while
                // stored 0 or 40 triggers the refresh.
                if (lastUpgradedAppVersion > 0 && lastUpgradedAppVersion >= versionCode) {
                    prefs.sharedPreferences
                        .edit()
                        .putInt("lastUpgradedAppVersion", versionCode)
                        .apply()
                } else {
                    // 版本升級後，更新推播設定
                    val guid = secureStorage.getString("com.torlanix.app.guid")
                    // The mapper receives the old stored version and the observer receives the new
                    // version code.
                    TorlaNixApiClient.instance.pushService
                        .getAllAppPushProfileDataFromReplica(guid)
                        .compose(SchedulerTransformer())
                        .flatMap(NotifyProfileSwitchMapper(lastUpgradedAppVersion))
                        .subscribeWith(LastUpgradedVersionObserver(this, versionCode))
                        .let { addDisposable(it) }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // The announcement request carries the shop id, the login state and the version name
        // resolved above.
        linkHandler
            .getAppAnnouncement(AppConfig.getShopId(), MemberManager.isLoggedIn(), versionName)
            .subscribeWith(AnnouncementSubscriber(this))
            .let { addDisposable(it) }

        TorlaNixApiClient
            .getShopStaticSettingByGroupNameKey(AppConfig.getShopId(), "AppFirstDownload", "IsDisplay")
            .doAfterTerminate(FirstDownloadCheck(this))
            .subscribeWith(FirstDownloadPrefsObserver(this))
            .let { addDisposable(it) }

        // 有暫存的 LINE FR code 時送出一次並清除
        val lineFrInfo = LineFrInfo(this)
        val frCode = lineFrInfo.frCode
        if (frCode.isNotEmpty()) {
            // The stored code is cleared before the request is sent, so it is sent at most once
            // whatever the outcome.
            lineFrInfo.frCode = ""
            val body = LineFrRequestBody(AppConfig.getShopId(), ReferralCode.CodeType.LINE_FR.value, frCode)
            TorlaNixApiClientV2
                .sendLineFr(body)
                .subscribeWith(LineFrSubscriber())
                .let { addDisposable(it) }
        }
    }

    /**
     * The forced-update dialog has no dismiss button; cancelling goes to
     * MainCancelListener.
     */
    fun showForceUpdateDialog(
        updateUrl: String,
        isIgnorable: Boolean,
        builder: AlertDialog.Builder,
        openCoupon: UpdateCallback?
    ) {
        // Without an UpdateCallback, a DownloadController for this activity handles the update.
        builder
            .setPositiveButton(R.string.announcement_go_update, MarketLinkClickListener(isIgnorable, openCoupon ?: DownloadController(this), updateUrl, this))
            .setTitle(R.string.announcement_fore_update_title)
            .setOnCancelListener(MainCancelListener(this))
            .show()
    }

    /**
     * Unlike the forced variant, this dialog has a dismiss button handled by UpdateDialogListener,
     * uses AppUpdateDialogClickListener for the update button and sets no cancel listener.
     */
    fun showUpdateDialog(
        updateUrl: String,
        isIgnorable: Boolean,
        builder: AlertDialog.Builder,
        openCoupon: UpdateCallback?
    ) {
        builder
            .setPositiveButton(R.string.announcement_go_update, AppUpdateDialogClickListener(isIgnorable, openCoupon ?: DownloadController(this), updateUrl, this))
            .setNegativeButton(R.string.ecoupon_dialog_promotion_i_know, UpdateDialogListener(this, 0))
            .setTitle(R.string.announcement_update_title)
            .show()
    }

    /**
     * Read by the order reminder setup in initContent to attach its refresh handler.
     */
    fun getLastOrderEvent() = actionController.lastOrderEvent

    companion object {
        /** How many main screens are alive. */
        @JvmField
        var instanceCount = 0
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes, and releases the shared
        // ResourceManager each time.
        instanceCount--
        ResourceManager
            .getInstance()
            .release()
    }

    override fun onPause() {
        // clear cancels any in-flight coupon list requests but leaves the container usable for the
        // next resume.
        popupViewModel.disposables.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After the first resume, every check flag is reset so the whole action sequence reruns.
        // The order-reminder step counts as done only when the feature is off.
        if (!firstResume) {
            actionController.apply {
                isAppStatusChecked = false
                isAdultCensorChecked = false
                isOrderReminderDone = !AppConfig.isOrderReminderEnabled()
                isCouponCheckDone = false
                isAnnouncementChecked = false
                isNotificationChecked = false
                isFirstDownloadChecked = false
            }
        }

        AppConfig
            .getShopId()
            .let { shopId ->
                linkHandler
                    .getAppEnableStatus(shopId, "Android")
                    .subscribeWith(
                        object : BaseSubscriber<ShopStatus>() {
                            override fun onNext(shopStatus: ShopStatus) {
                                actionController.apply {
                                    // The status check is marked done either way; a disabled shop
                                    // also queues the app-disable action before processing.
                                    isAppStatusChecked = true
                                    with(shopStatus) {
                                        if (!IsEnable) {
                                            triggerAction(ActionType.AppDisable)
                                        }
                                    }
                                }
                                actionController.processActions()
                            }
                        }
                    ).let { addDisposable(it) }
            }

        // The header query goes through the CDN and is converted, scheduled and mapped before
        // HomePageInitListenerCms receives it.
        TorlaNixApiClient
            .queryCdn(
                GetCmsHeaderQuery(AppConfig.getShopId())
            )
            .let { observable ->
                SchedulerComposer
                    .applySchedulers(ResponseConverter.convert(observable))
                    .map(CmsHeaderMapper)
            }.subscribeWith(
                HomePageInitListenerCms(this@MainActivity)
            ).let { addDisposable(it) }

        /***
         * 成人驗證
         */
        if (firstResume && AdultCensorManager.isEnabled()) {
            // A non-null override wins; otherwise the stored cancelable flag is read, and it
            // defaults to true when missing.
            val overrideConfig = AdultCensorManager.cancelableOverride

            val isCancelable =
                overrideConfig ?: AdultCensorPreferences
                    .getInstance(ContextProvider.getInstance().context)
                    .sharedPreferences
                    .getBoolean("com.torlanix.adultcensor.cancelable", true)

            // Only on the first resume, and once per activity, a cancelable check marks the adult
            // and coupon checks done, queues force-login and jumps to the tail. For example, with
            // no override and no stored flag, cancelable is true and this path runs.
            if (isCancelable) {
                if (!adultCensorHandled) {
                    adultCensorHandled = true

                    actionController.isAdultCensorChecked = true

                    actionController.isCouponCheckDone = true

                    triggerAction(ActionType.ForceLogin)

                    return finishResumeTail()
                }
            }
        }

        // This branch also covers an enabled but non-cancelable check, which is marked done here
        // and goes straight to the coupon fetch.
        if (!adultCensorHandled) {
            actionController.apply {
                isAdultCensorChecked = true
                ecouponAndCouponCheckDone()
            }
        } else {
            actionController.apply {
                isCouponCheckDone = true
            }
        }

        return finishResumeTail()
    }

    private fun finishResumeTail() {
        // The notification check is marked done before the permission action is possibly queued.
        actionController.isNotificationChecked = true

        notificationPermission = prefs.sharedPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)

        // Queued only when notifications are off and the stored flag is false. For example,
        // disabled notifications with the flag unset queue it, while enabled notifications never
        // do.
        if (!NotificationManagerCompat
                .from(this)
                .areNotificationsEnabled() &&
            !notificationPermission
        ) {
            triggerAction(ActionType.NotificationPermission)
        }

        // The shop setting is fetched again on each resume and mapped by AppSettingMapper before
        // ObserverAdapter2 receives it.
        TorlaNixApiClientV2
            .getShopSetting(
                AppConfig.getShopId()
            ).map(AppSettingMapper)
            .subscribeWith(
                ObserverAdapter2(this)
            ).let {
                addDisposable(it)
            }

        // Runs once per resume, after all synchronous flags are set; firstResume turns false only
        // here.
        processActions()
        firstResume = false
    }

    override fun onStop() {
        super.onStop()
    }

    /** The force-login notice is closed: its action ends and the coupon check it held back runs. */
    fun checkEcouponAndCouponList() {
        cancelAction()
        ecouponAndCouponCheckDone()
    }

    // 距上次觸發超過 24 小時且未在廣播中，才重新取得購物金與優惠券
    fun ecouponAndCouponCheckDone() {
        // Offline, the coupon check is marked done without fetching, so the action sequence can
        // continue.
        if (NetworkUtils.isNetworkConnected(this)) {
            popupViewModel.apply {
                this.isECouponLoaded = false
                this.isCouponLoaded = false

                val sharePrefs = this.sharePreferences.sharedPreferences
                val currentTimeMillis = System.currentTimeMillis()
                // Elapsed time counts from the stored last-trigger time, or from epoch zero when
                // none is stored, so a missing time always passes the 24-hour test. For example, a
                // trigger 30 hours ago gives 30 and fetches, while 5 hours gives 5 and does not.
                val elapsed =
                    currentTimeMillis -
                        if (sharePrefs.contains("com.ecouponshare.last.trigger")) {
                            sharePrefs.getLong("com.ecouponshare.last.trigger", 0L)
                        } else {
                            0L
                        }
                if (TimeUnit.MILLISECONDS.toHours(elapsed) >= 24L &&
                    (
                        !sharePrefs.contains("com.ecouponshare.broadcast") ||
                            !sharePrefs.getBoolean("com.ecouponshare.broadcast", false)
                        )
                ) {
                    val isECouponEnabled = AppConfig.isFeatureEnabled(FeatureType.ECoupon)
                    // Each list is fetched only when its feature is enabled; mapping runs on the
                    // computation scheduler and the subscriber runs on the main thread.
                    if (isECouponEnabled && !this.isECouponLoaded) {
                        disposables.add(
                            TorlaNixApiClient
                                .queryCdn(ECouponListQuery(AppConfig.getShopId()))
                                .observeOn(Schedulers.computation())
                                .map(ECouponListMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ECouponListSubscriber(this))
                        )
                    }
                    if (AppConfig.isCouponEnabled() && !this.isCouponLoaded) {
                        disposables.add(
                            TorlaNixApiClient
                                .queryCdn(CouponListQuery(AppConfig.getShopId(), "list"))
                                .observeOn(Schedulers.computation())
                                .map(CouponListMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(CouponListSubscriber(this))
                        )
                    }
                    // Returns without reporting a result; CouponPopupResult.None reaches the
                    // callback, if one is set, only when the time or broadcast test fails.
                    return
                }

                this.callback?.onResult(CouponPopupResult.None)
            }
        } else {
            actionController.apply {
                isCouponCheckDone = true
            }
            processActions()
        }
    }
}
