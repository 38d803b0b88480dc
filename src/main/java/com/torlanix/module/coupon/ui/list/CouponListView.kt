package com.torlanix.module.coupon.ui.list

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.coupon.dialog.ExchangeResultDialog
import app.login.LoginStatus
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.nineyirouter.NyRouter
import coupons.CouponTab
import model.Coupon
import navigation.CouponListNavigator
import viewmodel.CouponListViewModel
import java.text.DateFormat
import java.util.Date

/**
 * A coupon list of the coupon centre: the coupons of its [callbacks]' tab, type, channel and
 * order from their view model, one ticket each with its name, discount, button and using window
 * (the member's own for a relative coupon they hold): collect a free coupon, exchange points for
 * one, or where the member stands with it. A refused collect or exchange shows the server's
 * message; a done one loads the list again, and an exchange tells its result
 * ([ExchangeResultDialog]). Only collecting and exchanging coupons for points, with
 * `pointExchangeOnly`.
 */
open class CouponListView(context: Context, val callbacks: Callbacks) : LinearLayout(context) {
    /** The list's args, and the view model, service and navigator the coupon graph gives it. */
    interface Callbacks {
        val tab: CouponTab
        val typeDef: String?
        val channel: String?
        val sort: String?
        val pointExchangeOnly: Boolean
        val viewModel: CouponListViewModel
        val service: CouponService
        val navigator: CouponListNavigator
    }

    /** The coupons shown, once loaded. */
    var coupons: List<Coupon> = emptyList()
        private set

    init {
        orientation = VERTICAL
        val owner = context as LifecycleOwner
        callbacks.viewModel.coupons.observe(owner, ::show)
        callbacks.viewModel.error.observe(owner) { error -> if (error != null) showError(error) }
    }

    fun load() {
        with(callbacks) { viewModel.load(service, tab, typeDef, channel, sort) }
    }

    private fun show(answer: List<Coupon>) {
        val list = if (callbacks.pointExchangeOnly) answer.filter { it.exchangePoint > 0 } else answer
        coupons = list
        removeAllViews()
        if (list.isEmpty()) {
            addView(TextView(context).apply { setText(R.string.coupon_list_empty) })
        }
        list.forEach { addView(ticket(it)) }
    }

    private fun ticket(coupon: Coupon) = LinearLayout(context).apply {
        orientation = VERTICAL
        tag = coupon.eCouponId
        setOnClickListener { callbacks.navigator.openDetail(coupon) }
        addView(TextView(context).apply { text = coupon.name })
        addView(TextView(context).apply { text = coupon.discountPrice?.toPlainString() })
        addView(Button(context).apply {
            val label = when {
                coupon.status == Coupon.Status.USED -> R.string.coupon_used
                coupon.status == Coupon.Status.AFTER_USE_TIME -> R.string.coupon_status_expired
                coupon.hasNormalCoupon -> R.string.coupon_collected
                coupon.exchangePoint > 0 -> null
                coupon.status == Coupon.Status.AVAILABLE -> R.string.coupon_collect
                else -> R.string.coupon_status_unavailable
            }
            when {
                label != null && label != R.string.coupon_collect -> {
                    setText(label)
                    isEnabled = false
                }
                label == null -> {
                    text = context.getString(R.string.coupon_exchange, coupon.exchangePoint)
                    setOnClickListener { asMember { callbacks.viewModel.exchange(callbacks.service, coupon) { showExchangeResult(coupon) } } }
                }
                else -> {
                    setText(label)
                    setOnClickListener { asMember { callbacks.viewModel.collect(callbacks.service, coupon) { load() } } }
                }
            }
        })
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        addView(TextView(context).apply {
            text = context.getString(
                R.string.coupon_using_period,
                format.format(Date(coupon.usingStartDateTime.timeLong)),
                format.format(Date(coupon.usingEndDateTime.timeLong)),
            )
        })
    }

    /** Collecting and exchanging are a member's: with no member signed in, sign-in opens instead. */
    private fun asMember(action: () -> Unit) {
        if (!LoginStatus.isLoggedIn()) {
            NyRouter.build(LoginInterceptor.LOGIN_ROUTE).navigate(context, null)
            return
        }
        action()
    }

    /**
     * After an exchange, [ExchangeResultDialog]: go on exchanging (the list again) or see the
     * member's coupons; a gift coupon offers its detail or the shopping cart.
     */
    private fun showExchangeResult(coupon: Coupon) {
        val navigator = callbacks.navigator
        ExchangeResultDialog(
            context,
            coupon,
            object : ExchangeResultDialog.NormalCouponBehavior {
                override fun goToList() = load()
                override fun goToMyList() { navigator.openMyCoupons() }
            },
            object : ExchangeResultDialog.GiftCouponBehavior {
                override fun goToDetail() { navigator.openExchangedDetail(coupon) }
                override fun goToShoppingCart() {
                    NyRouter.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(context, null)
                }
                override fun goToMyList() { navigator.openMyCoupons() }
                override val message: String get() = context.getString(R.string.coupon_point_exchange_list_exchange_success)
            },
        ).showExchangeDialog()
        load()
    }

    private fun showError(error: Throwable) {
        callbacks.viewModel.error.value = null
        AlertDialog.Builder(context).setMessage(error.message).setPositiveButton(android.R.string.ok, null).show()
    }
}
