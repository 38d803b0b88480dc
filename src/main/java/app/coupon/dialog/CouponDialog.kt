/*
 * Builds and shows a non-cancelable alert for one coupon, choosing button labels and actions from
 * whether the coupon has expired and whether its type is GIFT_COUPON. showDialog fills a mutable
 * DialogBehavior in one of four branches, then an AlertDialog.Builder adds a button only for each
 * label that was set. Positive buttons run doNavigation, which routes by the type's ordinal using
 * couponId and shopId. The caller's CouponDialogBehavior supplies the message in every branch and
 * the onDismiss callback kept for the negative button.
 */
package app.coupon.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.config.CouponType
import brivanor.viewmodel.CouponButtonListener
import app.routes.IntentLauncher
import resource.CouponStringRes

/**
 * 票券的一般彈窗
 */
class CouponDialog(
    private val context: Context,
    private val couponId: Long,
    private val shopId: Long,
    private val expireTime: Long?,
    private val couponDialogBehavior: CouponDialogBehavior,
    private val couponType: CouponType
) {

    interface CouponDialogBehavior {

        /**
         * Stored as the negative action only while the coupon has not expired; the expired
         * branches never set it.
         */
        fun onDismiss()

        val message: String
    }

    /**
     * The four cases are: not expired gift, a use/not-use pair with gift labels; not expired other
     * type, the same pair with plain labels; expired gift, a single check-detail button that still
     * navigates; expired other type, a single button with no action. Each call builds and shows a
     * new dialog.
     */
    fun showDialog() {
        val dialogBehavior = DialogBehavior()
        // A null expireTime is checked first, so this first branch is always taken when the time is
        // unknown. The comparison is strict: at exactly expireTime the second branch applies.
        if (expireTime == null || System.currentTimeMillis() < expireTime) {
            when (couponType) {
                CouponType.GIFT_COUPON -> {
                    dialogBehavior.message = couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_use_v2)
                    dialogBehavior.positiveBehavior = this::doNavigation
                    dialogBehavior.negativeButtonText =
                        context.getString(CouponStringRes.coupon_point_exchange_success_gift_not_use_v2)
                    dialogBehavior.negativeBehavior = couponDialogBehavior::onDismiss
                }
                else -> {
                    dialogBehavior.message = couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStringRes.coupon_point_exchange_success_coupon_use)
                    dialogBehavior.positiveBehavior = this::doNavigation
                    dialogBehavior.negativeButtonText =
                        context.getString(CouponStringRes.coupon_point_exchange_success_coupon_not_use)
                    dialogBehavior.negativeBehavior = couponDialogBehavior::onDismiss
                }
            }
        } else {
            // Expired: negativeButtonText stays null, so the builder below adds no second button.
            when (couponType) {
                CouponType.GIFT_COUPON -> {
                    dialogBehavior.message = couponDialogBehavior.message
                    dialogBehavior.positiveButtonText =
                        context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_checkdetail)
                    dialogBehavior.positiveBehavior = this::doNavigation
                }
                else -> {
                    dialogBehavior.message = couponDialogBehavior.message
                    dialogBehavior.positiveButtonText = context.getString(
                        CouponStringRes.coupon_online_use_submit_no_use
                    )
                    // With a null action, PositiveClickListener's safe call does nothing, and
                    // pressing the button only closes the dialog.
                    dialogBehavior.positiveBehavior = null
                }
            }
        }

        // setCancelable(false) blocks the back key and outside touches, so a button press is the
        // only way to close it. The empty-string fallback is never used here because every branch
        // sets the message.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .apply {
                setMessage(dialogBehavior.message ?: "")
                dialogBehavior.positiveButtonText?.let { text ->
                    setPositiveButton(
                        text,
                        PositiveClickListener(dialogBehavior)
                    )
                }
                // Unlike the positive button, the negative one passes the whole DialogBehavior and
                // the value 1 to CouponButtonListener.
                dialogBehavior.negativeButtonText?.let { text ->
                    setNegativeButton(
                        text,
                        CouponButtonListener(dialogBehavior, 1)
                    )
                }
            }
            .show()
    }

    /**
     * Matches on the ordinal rather than a named constant, so reordering CouponType's entries
     * changes where each type goes. Ordinals 1 and 3 open the my-coupon detail route; 2 and 4 open
     * the coupon detail route with different source arguments; any other ordinal, including 0,
     * does nothing.
     */
    fun doNavigation() {
        // dispatches on the position of the coupon type
        when (couponType.ordinal) {
            1, 3 -> {
                IntentLauncher
                    .myCouponDetailRoute(
                        couponId,
                        shopId,
                        "arg_from_my_coupon"
                    )
                    .navigate(context, null)
            }

            2 -> {
                IntentLauncher
                    .couponDetailRoute(
                        couponId,
                        shopId,
                        "arg_from_direct_gift_coupon_list"
                    )
                    .navigate(context, null)
            }

            4 -> {
                IntentLauncher
                    .couponDetailRoute(
                        couponId,
                        shopId,
                        "arg_from_ecoupon_custom"
                    )
                    .navigate(context, null)
            }

            else -> Unit
        }
    }

    private class PositiveClickListener(
        private val dialogBehavior: DialogBehavior
    ) : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            dialogBehavior.positiveBehavior?.invoke()
        }
    }

    /**
     * Scratch holder that showDialog fills before the builder reads it; a null text means that
     * button is left out.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )

}
