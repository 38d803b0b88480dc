/*
 * Drives the coupon detail screen: it loads everything the page needs and runs the member's
 * collect, point-exchange and refund requests. loadDetail zips five requests into a
 * CouponDetailResult and refines it through three flatMap steps. It then builds a Coupon from the
 * result, binds that to the view and keeps the result for getDiscountAmount and getExchangeable.
 * Each action method builds a request from the coupon and the service's shop ids, key or guid, and
 * passes errors to the request helper's handler. Actions report back through dialogs or by
 * switching the view between its loading, empty, error and content states, and every subscription
 * goes to disposables.
 */
package app.coupon

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.b_2
import app.common.ValuePair
import app.coupon.callback.CouponCallbacks
import app.coupon.dialog.ExchangeResultDialog
import app.coupon.dialog.OnConfirmClickListener
import model.Coupon
import app.coupon.model.CouponExchangeResult
import app.coupon.repo.BalancePointExtractor
import app.coupon.repo.BigDecimalMapper
import app.coupon.repo.CompletableMapper
import app.coupon.repo.ECouponDataMapper
import app.coupon.repo.ExchangeResultExtractor
import app.coupon.repo.RefundEnabledMapper
import app.coupon.repo.RefundExchangePointExtractor
import app.coupon.repo.SetupReturnMapper
import resource.CouponStringRes
import app.coupon.type.ECouponType
import app.dialog.Dialogs
import app.activity.handlers.StringResources as CommonStringRes
import app.rx.ResultHandler
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ECouponConfig
import com.torlanix.base.config.ECouponScope
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.module.coupon.service.SetupReturnExtractor
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

class CouponDetailPresenter(
    val context: Context,
    view: CouponDetailView,
    val disposables: ResultHandler,
    val couponService: CouponHelper,
    val couponId: Long,
    val storeId: Long,
    val source: String,
    val serviceProvider: CouponService,
    val config: ECouponConfig?,
) : CouponPresenter {

    /**
     * Stored as CouponView, but every method casts it back to CouponDetailView, so those casts
     * hold only because the constructor takes a CouponDetailView.
     */
    val view: CouponView = view

    /**
     * Mutable holder built by CouponDetailZipFunction and passed through the member, location and
     * outer-URL flatMap steps. Its nullable fields stay null until some step assigns them, and
     * keywords is lateinit, so reading it before it is assigned throws.
     */
    class CouponDetailResult {
        var detail: ECouponDetail? = null
        var memberStatusList: ECouponMemberECouponStatusList? = null
        var discountLimit: BigDecimal? = null
        var couponType: String? = null
        var enabled: Boolean? = null
        var pair: ValuePair<String, String>? = null
        var locations: List<LocationListDataList>? = null
        lateinit var keywords: List<String>
    }

    /**
     * Assigned only in loadDetail's onSuccess, and a later load replaces it. getDiscountAmount and
     * getExchangeable read it, so calling either before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detail: CouponDetailResult

    /**
     * Shows the loading view, starts five requests together and ends on the empty view, the error
     * view or the bound coupon content. Calling it again, as the reload dialog button does, starts
     * a fresh pipeline.
     */
    override fun loadDetail() {
        (view as CouponDetailView).apply { showView(loadingView) }

        val scope = ECouponScope.All

        val service = serviceProvider
        val couponDetail = service.getCouponDetail(couponId, storeId)
        val memberStatusList = serviceProvider.getMemberCouponStatus(couponId, storeId, scope)

        val shopId = AppConfig.getShopId()
        val requestHelper = service.requestHelper
        // An empty loyalty-points stream becomes zero through single(BigDecimal.ZERO), so a
        // missing balance does not stop the zip; an error still fails it.
        val balancePoint = TorlaNixApiClientV2.service.getLoyaltyPoints(shopId, null).compose(SchedulerTransformer())
            .map(BigDecimalMapper(BalancePointExtractor, 0))
            .single(BigDecimal.ZERO) as Single<BigDecimal>

        val refundShopId = AppConfig.getShopId()
        // If the refund-flag stream completes empty, refunds count as enabled by default. Errors
        // go to the request helper's handler first and then still fail the zip, since doOnError
        // does not swallow them.
        val refundEnabled = b_2.a(
            TorlaNixApiClient.instance.o2oService.getRefundECouponExchangePointEnabled(refundShopId)
        )
            .doOnError(requestHelper.errorHandler)
            .map(RefundEnabledMapper(RefundExchangePointExtractor, 0))
            .single(RefundECouponExchangePointEnabled(true)) as Single<RefundECouponExchangePointEnabled>

        // service.keywords serves as the subscribe logic, so the keyword lookup runs only when the
        // zip subscribes.
        val keywords = Single.create(service.keywords)

        // zip emits only after all five sources succeed; the first failure disposes the others and
        // goes straight to onError. After that, the three flatMap steps run in order on the same
        // CouponDetailResult.
        val result =
            Single.zip<
                    ECouponDetail,
                    ECouponMemberECouponStatusList,
                    BigDecimal,
                    RefundECouponExchangePointEnabled,
                    List<String>,
                    CouponDetailResult>(
                couponDetail,
                memberStatusList,
                balancePoint,
                refundEnabled,
                keywords,
                CouponDetailZipFunction(this)
            )
                .flatMap(CouponMemberFunction(this, 0))
                .flatMap(CouponLocationFunction(this, 0))
                .flatMap(CouponFunction(this, 0) as io.reactivex.functions.Function<CouponDetailResult, Single<CouponDetailResult>>)
                .subscribeWith(
                    object : DisposableSingleObserver<CouponDetailResult>() {
                        override fun onError(e: Throwable) {
                            val detailView = this@CouponDetailPresenter.view as CouponDetailView

                            // EMPTY shows the empty view and returns. MESSAGE shows the server
                            // message in a dialog whose confirm closes the page, then falls
                            // through to the error view like every other failure.
                            if (e is GetCouponDetailException) {
                                when {
                                    e.type === GetCouponDetailException.Type.EMPTY -> {
                                        detailView.showView(detailView.emptyView)
                                        return
                                    }

                                    e.type === GetCouponDetailException.Type.MESSAGE ->
                                        Dialogs.showMessageDialog(
                                            detailView.context,
                                            e.errorMessage,
                                            CouponDialogConfirmListener(detailView, 0)
                                        )
                                }
                            }

                            detailView.showView(detailView.errorView)
                        }

                        override fun onSuccess(data: CouponDetailResult) {
                            // Stored before binding, so getDiscountAmount and getExchangeable
                            // already see this result while the view binds the coupon.
                            detail = data
                            // pair must have been set by a pipeline step; if it is null, the !!
                            // throws inside onSuccess.
                            val pair = detail.pair!!
                            val coupon = couponService.createCoupon(
                                data.detail,
                                data.memberStatusList,
                                Date(),
                                source,
                                pair.first,
                                pair.second,
                                detail.keywords,
                            )
                            // Only the first location is attached; a null or empty list leaves
                            // coupon.location as createCoupon set it.
                            val locations = detail.locations
                            if (!locations.isNullOrEmpty()) {
                                coupon.location = locations[0]
                            }
                            coupon.couponType = detail.couponType

                            with(view as CouponDetailView) {
                                bindCoupon(coupon)

                                // Coupons that are unsupported, unavailable, or of a type that is
                                // neither online, code nor offline return here right after
                                // binding. typeDef is lowercased with the default locale before it
                                // is matched against the CODE def, so an uppercase typeDef still
                                // matches as long as that def is lowercase.
                                if (
                                    CouponHelper.isUnsupportedType(coupon.typeDef) ||
                                    coupon.isUnavailable() ||
                                    !(CouponHelper.isOnlineType(coupon.typeDef) ||
                                            coupon.typeDef.lowercase(Locale.getDefault()) == ECouponType.CODE.getTypeDef() ||
                                            CouponHelper.isOfflineType(coupon.typeDef))
                                ) {
                                    return
                                }

                                if ("arg_from_shopping_cart_ecoupon".equals(source)) {
                                }
                            }
                        }
                    }
                )

        disposables.add(result)
    }

    /**
     * Asks the server to give the member this coupon, sending its eCouponId, the device guid from
     * preferences, the member shop id and the fixed scope All. Success shows the server's message
     * in a dialog that must be confirmed; any failure shows a message dialog with no action.
     */
    override fun collectCoupon(coupon: Coupon) {
        val eCouponId = coupon.eCouponId
        val service = serviceProvider
        val requestHelper = service.requestHelper
        val guid = service.preferences.get("com.torlanix.app.guid")
        val memberShopId = service.memberShopId

        val result = b_2.a(
            TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(eCouponId, guid, memberShopId, "All")
        )
            .doOnError(requestHelper.errorHandler)
            .map(SetupReturnMapper(SetupReturnExtractor.INSTANCE, 0))
            .subscribeWith(
                object : DisposableSubscriber<MemberCouponSetupReturnData>() {
                    // Completion needs no handling, because the dialog is raised in onNext for
                    // each emitted result.
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        when (e) {
                            is CollectCouponException -> {
                                // The server's errorMessage wins when it is non-empty; a null or
                                // empty one keeps the localized failure title.
                                var message = context.getString(CouponStringRes.ecoupon_get_fail_title)

                                val errorMessage = e.errorMessage
                                if (!errorMessage.isNullOrEmpty()) {
                                    message = errorMessage
                                }

                                val detailView = this@CouponDetailPresenter.view as CouponDetailView
                                Dialogs.showMessageDialog(detailView.context, message, null)
                            }

                            else -> {
                                // Other errors always show the failure title; the empty-string
                                // fallback only keeps the type non-null.
                                var message: String? = context.getString(CouponStringRes.ecoupon_get_fail_title)

                                if (message.isNullOrEmpty()) {
                                    message = ""
                                }

                                val detailView = this@CouponDetailPresenter.view as CouponDetailView
                                Dialogs.showMessageDialog(detailView.context, message, null)
                            }
                        }
                    }

                    override fun onNext(data: MemberCouponSetupReturnData) {
                        val torlanixView = (this@CouponDetailPresenter.view as CouponDetailView)
                        val message = data.getMessage()
                        val viewContext = torlanixView.context
                        val onConfirm = CollectConfirmAction(torlanixView)
                        // Not cancelable, so the dialog closes only through OK, which runs
                        // CollectConfirmAction on the view.
                        val builder = AlertDialog.Builder(viewContext).setCancelable(false)
                        builder.setMessage(message)
                        builder.setPositiveButton(
                            viewContext.getString(CommonStringRes.ok),
                            OnConfirmClickListener(onConfirm)
                        )
                        builder.show()
                    }
                }
            )

        disposables.add(result)
    }

    /**
     * Shows loading and asks the server to return the points spent on this coupon, sending its
     * exchangedCouponId, which exchangePoints stores from the last exchange result. The mapped
     * response is dropped by ignoreElements, so RefundObserver sees only completion or an error.
     */
    override fun refundExchangePoint(coupon: Coupon) {
        (view as CouponDetailView).apply { showView(loadingView) }
        val eCouponId = coupon.exchangedCouponId

        val listener = object : CouponCallbacks.RefundListener {}

        val service = serviceProvider
        val requestHelper = service.requestHelper
        val eCouponService: ECouponService = TorlaNixApiClient.instance.eCouponService
        val key = requestHelper.key
        val result = b_2.a(eCouponService.refundECouponExchangePoint(service.shopId, eCouponId, key))
            .doOnError(requestHelper.errorHandler)
            .map(RefundEnabledMapper(RefundExchangePointExtractor, 0)).ignoreElements()
            .subscribeWith(RefundObserver(listener))

        disposables.add(result)
    }

    /**
     * Throws until loadDetail has succeeded once; after that it returns null when no step set the
     * limit.
     */
    override fun getDiscountAmount(): BigDecimal? {
        return detail.discountLimit
    }

    /**
     * Has the same precondition as getDiscountAmount; the stored flag may be null.
     */
    override fun getExchangeable(): Boolean? {
        return detail.enabled
    }

    /**
     * Shows loading and sends an exchange request with the coupon code, the request key and the
     * delivery details. On success it updates the coupon's exchange id and online/offline flags
     * and shows the result dialog; on failure it reports the error.
     */
    override fun exchangePoints(coupon: Coupon, mode: CouponHelper.Type) {
        val torlanixView = (view as CouponDetailView).apply {
            showView(loadingView)
        }

        // The mode's text goes to the server as the delivery type and is parsed back in onResult
        // to choose which flags to set.
        val deliveryType = mode.toString()
        var deliveryLocationCode: String? = null
        var deliveryLocationName: String? = null
        var locationId: Int? = null
        // Without a location, the code, name and id all stay null.
        if (coupon.location != null) {
            deliveryLocationCode = coupon.location?.outerLocationCode
            deliveryLocationName = coupon.location?.name
            // Ids of zero or below are sent as null: a locationId of 0 becomes null, while 12
            // stays 12.
            locationId = coupon.locationId?.takeUnless { it <= 0 }
        }
        val couponCode = coupon.couponCode

        val callback = object : CouponCallbacks.ExchangeListener {
            override fun onResult(
                result: CouponExchangeResult?
            ) {
                // A null result shows no dialog and only hides the loading view.
                if (result != null) {
                    // Kept on the coupon because refundExchangePoint sends this id.
                    coupon.exchangedCouponId = result.exchangedCouponId
                    // Only Online and Offline change the flags; any other parsed type leaves both
                    // unchanged.
                    when (CouponHelper.parseType(deliveryType)) {
                        CouponHelper.Type.Online -> {
                            coupon.isOffline = false
                            coupon.isOnline = true
                        }

                        CouponHelper.Type.Offline -> {
                            coupon.isOffline = true
                            coupon.isOnline = false
                        }

                        else -> {}
                    }

                    val confirmAction = ExchangeConfirmAction(torlanixView, result.message, coupon)
                    val cancelAction = ExchangeCancelAction(torlanixView)
                    ExchangeResultDialog(torlanixView.context, coupon, cancelAction, confirmAction).showExchangeDialog()
                }
                // Both callback paths end by hiding the loading view directly, whatever else they
                // showed.
                torlanixView.loadingView.visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                // An ExchangeCouponException shows its message in a dialog whose button reloads
                // the detail through the presenter; any other error switches to the error view.
                if (e is ExchangeCouponException) {
                    Dialogs.showMessageDialog(
                        torlanixView.context,
                        e.errorMessage,
                        CouponDialogClickListener(torlanixView, 0)
                    )
                } else {
                    torlanixView.showView(torlanixView.errorView)
                }
                torlanixView.loadingView.visibility = View.GONE
            }
        }

        val service = serviceProvider
        val shopId = service.shopId
        val requestHelper = service.requestHelper
        val key = requestHelper.key
        val flowable = b_2.a(
            TorlaNixApiClient.instance.eCouponService.exchangePointCoupon(
                shopId,
                couponCode,
                key,
                locationId,
                deliveryLocationCode,
                deliveryLocationName,
                deliveryType,
            )
        )
            .doOnError(requestHelper.errorHandler)
            .map(ECouponDataMapper(ExchangeResultExtractor.INSTANCE))

        val result = flowable.subscribeWith(ExchangeSubscriber(callback))

        disposables.add(result)
    }
}
