package app.coupon

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.login.LoginStatus
import app.routes.IntentLauncher
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.nineyirouter.NyRouter
import model.Coupon
import router.routes.buildRouteMeta
import java.text.DateFormat
import java.util.Date

/**
 * A coupon's detail, drawn by its [presenter]: one of the loading, empty, error and content views
 * at a time. The content shows the coupon (name, discount, description, end of use) with its action: collect it, exchange points for it (used in the shop's stores when it is
 * an in-store coupon), or its state once the member holds it; an exchanged coupon can be refunded
 * while the shop allows it; a held in-store coupon opens its use in a store (its code to scan).
 * Collecting and exchanging ask for sign-in first.
 */
class CouponDetailView(context: Context) : FrameLayout(context), CouponView {
    var presenter: CouponPresenter? = null

    val loadingView: View = ProgressBar(context)
    val emptyView: View = TextView(context).apply { setText(R.string.coupon_list_empty) }
    val errorView: View = TextView(context).apply { setText(R.string.coupon_detail_error) }
    val contentView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var action: View? = null

    init {
        listOf(contentView, loadingView, emptyView, errorView).forEach { addView(it) }
        showView(loadingView)
    }

    /** Shows [view] alone of the four. */
    fun showView(view: View) {
        listOf(contentView, loadingView, emptyView, errorView).forEach {
            it.visibility = if (it === view) View.VISIBLE else View.GONE
        }
    }

    fun bindCoupon(coupon: Coupon) {
        contentView.removeAllViews()
        contentView.addView(TextView(context).apply { text = coupon.name })
        contentView.addView(TextView(context).apply { text = coupon.discountPrice?.toPlainString() })
        contentView.addView(TextView(context).apply { text = coupon.description })
        contentView.addView(TextView(context).apply {
            text = context.getString(R.string.coupon_detail_ends, DateFormat.getDateInstance().format(Date(coupon.endDateTime.timeLong)))
        })
        contentView.addView(actionButton(coupon).also { action = it })
        if (coupon.isCollected && coupon.isOffline && !coupon.isUnavailable()) {
            contentView.addView(Button(context).apply {
                setText(R.string.coupon_detail_use_in_store)
                setOnClickListener {
                    val args = CouponOfflineUseActivityArgs(
                        CouponOfflineUseActivityInfo(coupon.eCouponId, coupon.name),
                        CouponOfflineUseDisplayData(coupon.outerCode, coupon.outerUrl),
                    )
                    IntentLauncher.buildRouteMeta(args).navigate(context, null)
                }
            })
        }
        if (coupon.isOnline) {
            contentView.addView(Button(context).apply {
                setText(R.string.coupon_detail_products)
                setOnClickListener { IntentLauncher.couponProductRoute(coupon.eCouponId, coupon.source.orEmpty()).navigate(context, null) }
            })
        }
        if (coupon.exchangedCouponId != null && !coupon.isUsed && presenter?.getExchangeable() == true) {
            contentView.addView(Button(context).apply {
                setText(R.string.coupon_detail_refund)
                setOnClickListener { presenter?.refundExchangePoint(coupon) }
            })
        }
        showView(contentView)
    }

    private fun actionButton(coupon: Coupon) = Button(context).apply {
        when {
            coupon.isUsed -> {
                setText(R.string.coupon_used)
                isEnabled = false
            }
            coupon.isCollected -> {
                setText(R.string.coupon_collected)
                isEnabled = false
            }
            coupon.exchangePoint > 0 -> {
                text = context.getString(R.string.coupon_exchange, coupon.exchangePoint)
                val mode = if (coupon.isOffline && !coupon.isOnline) CouponHelper.Type.Offline else CouponHelper.Type.Online
                setOnClickListener { asMember { presenter?.exchangePoints(coupon, mode) } }
            }
            else -> {
                setText(R.string.coupon_collect)
                setOnClickListener { asMember { presenter?.collectCoupon(coupon) } }
            }
        }
    }

    /** The shown coupon's action (collect it, exchange points for it), as its button's tap. */
    fun handleActionClick() {
        action?.performClick()
    }

    /** Collecting and exchanging are a member's: with no member signed in, sign-in opens instead. */
    private fun asMember(action: () -> Unit) {
        if (!LoginStatus.isLoggedIn()) {
            NyRouter.build(LoginInterceptor.LOGIN_ROUTE).navigate(context, null)
            return
        }
        action()
    }
}
