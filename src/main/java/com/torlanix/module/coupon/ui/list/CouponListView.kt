package com.torlanix.module.coupon.ui.list

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.dialog.ExchangeResultDialog
import app.login.LoginStatus
import app.routes.IntentLauncher
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.coupon.CouponRouteFactory
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.nineyirouter.NyRouter
import coupon.CouponListType
import coupons.CouponTab
import io.reactivex.disposables.CompositeDisposable
import model.Coupon
import model.CouponDateTime

/**
 * A coupon list of the coupon centre: the tab's coupons from the server, of [typeDef] and
 * [channel] when given, in the order of [sort], one ticket each with its name, discount and button: collect a free coupon,
 * exchange points for one, or its state once the member holds it. A refused collect or exchange
 * shows the server's message; a done one loads the list again, and an exchange tells its result
 * ([ExchangeResultDialog]). [pointExchangeOnly] shows only the coupons exchanged for points.
 */
class CouponListView(
    context: Context,
    val tab: CouponTab,
    val typeDef: String?,
    val channel: String?,
    val sort: String? = null,
    private val pointExchangeOnly: Boolean = false,
    private val service: CouponService = CouponService(),
) : LinearLayout(context) {
    private val disposables = CompositeDisposable()

    /** The coupons shown, once loaded. */
    var coupons: List<ECouponListItem> = emptyList()
        private set

    init {
        orientation = VERTICAL
    }

    fun load() {
        disposables.add(service.getCouponList(tab, typeDef, channel, sort).subscribe(::show, ::showError))
    }

    private fun show(answer: List<ECouponListItem>) {
        val list = if (pointExchangeOnly) answer.filter { it.ExchangePoint > 0 } else answer
        coupons = list
        removeAllViews()
        if (list.isEmpty()) {
            addView(TextView(context).apply { setText(R.string.coupon_list_empty) })
        }
        list.forEach { addView(ticket(it)) }
    }

    private fun ticket(coupon: ECouponListItem) = LinearLayout(context).apply {
        orientation = VERTICAL
        tag = coupon.ECouponId
        setOnClickListener {
            val from = if (coupon.IsCollected) "arg_from_my_coupon" else "arg_from_ecoupon_list"
            IntentLauncher.couponDetailRoute(coupon.ECouponId, AppConfig.getShopId(), from).navigate(context, null)
        }
        addView(TextView(context).apply { text = coupon.Name })
        addView(TextView(context).apply { text = coupon.DiscountPrice?.toPlainString() })
        addView(Button(context).apply {
            when {
                coupon.IsUsed -> {
                    setText(R.string.coupon_used)
                    isEnabled = false
                }
                coupon.IsCollected -> {
                    setText(R.string.coupon_collected)
                    isEnabled = false
                }
                coupon.ExchangePoint > 0 -> {
                    text = context.getString(R.string.coupon_exchange, coupon.ExchangePoint)
                    setOnClickListener { run(service.exchangePointCoupon(coupon.ECouponId), ::showExchangeResult) }
                }
                else -> {
                    setText(R.string.coupon_collect)
                    setOnClickListener { run(service.setMemberECouponByECouponId(coupon.ECouponId)) }
                }
            }
        })
    }

    /** Collecting and exchanging are a member's: with no member signed in, sign-in opens instead. */
    private fun run(call: io.reactivex.Single<ECouponListItem>, done: (ECouponListItem) -> Unit = { load() }) {
        if (!LoginStatus.isLoggedIn()) {
            NyRouter.build(LoginInterceptor.LOGIN_ROUTE).navigate(context, null)
            return
        }
        disposables.add(call.subscribe(done, ::showError))
    }

    /**
     * After an exchange, [ExchangeResultDialog]: go on exchanging (the list again) or see the
     * member's coupons; a gift coupon offers its detail or the shopping cart.
     */
    private fun showExchangeResult(item: ECouponListItem) {
        val coupon = Coupon(Coupon.CouponBuilder().apply {
            eCouponId = item.ECouponId
            name = item.Name
            type = item.ECouponTypeDef
            endDateTime = CouponDateTime(item.EndDateTime?.time ?: 0)
            isOnline = item.IsOnline
            isOffline = item.IsOffline
            canUse = !item.IsUsed
            canCheckout = item.IsOnline && !item.IsUsed
        })
        val myList = { CouponRouteFactory(context).createRoute(CouponListType.CollectedCouponList, CouponType.All).navigate(context, null) }
        ExchangeResultDialog(
            context,
            coupon,
            object : ExchangeResultDialog.NormalCouponBehavior {
                override fun goToList() = load()
                override fun goToMyList() { myList() }
            },
            object : ExchangeResultDialog.GiftCouponBehavior {
                override fun goToDetail() {
                    IntentLauncher.myCouponDetailRoute(item.ECouponId, AppConfig.getShopId(), "arg_from_point_exchange").navigate(context, null)
                }
                override fun goToShoppingCart() {
                    NyRouter.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(context, null)
                }
                override fun goToMyList() { myList() }
                override val message: String get() = context.getString(R.string.coupon_point_exchange_list_exchange_success)
            },
        ).showExchangeDialog()
        load()
    }

    private fun showError(error: Throwable) {
        AlertDialog.Builder(context).setMessage(error.message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
