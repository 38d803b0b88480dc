/*
 * Shows the result of exchanging a coupon as a non-cancelable alert whose message, labels and
 * actions depend on the coupon. showExchangeDialog first checks whether coupon.type matches "gift"
 * ignoring case. For gifts it then checks whether the start time has passed, and after that
 * canCheckout and canUse. The chosen texts and callbacks go into a DialogBehavior, and the builder
 * adds a button, wrapped in ExchangeButtonListener, only for each label that was set. The actions
 * are delegated to the caller's GiftCouponBehavior or NormalCouponBehavior; the dialog navigates
 * nowhere by itself.
 */
package app.coupon.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import model.Coupon
import resource.CouponStringRes

/**
 * 兌換結果彈窗
 */
class ExchangeResultDialog(
    private val context: Context,
    private val coupon: Coupon,
    private val normalCouponBehavior: NormalCouponBehavior,
    private val giftCouponBehavior: GiftCouponBehavior
) {
    /**
     * Only the gift path reads message; other coupons use a fixed string resource.
     */
    interface GiftCouponBehavior {
        fun goToDetail()
        fun goToShoppingCart()
        fun goToMyList()
        val message: String
    }

    interface NormalCouponBehavior {
        fun goToList()
        fun goToMyList()
    }

    /**
     * One call shows at most one dialog: a started gift coupon with neither canCheckout nor canUse
     * returns early and shows nothing.
     */
    fun showExchangeDialog() {
        val exchangeDialogContent = DialogBehavior()
        when {
            "gift".equals(coupon.type, ignoreCase = true) -> {
                when {
                    // The comparison is strict. When the current millis equal
                    // startDateTime.timeLong, for example both 5000, the coupon counts as not
                    // started and gets the check-detail branch.
                    System.currentTimeMillis() > coupon.startDateTime.timeLong -> {
                        when {
                            // The combined case must come first, because with both flags true the
                            // canCheckout branch below would otherwise win and offer checkout
                            // instead of use. This branch and the canUse one fill identical
                            // content, so goToShoppingCart runs only when canCheckout is true and
                            // canUse is false.
                            coupon.canCheckout && coupon.canUse -> {
                                exchangeDialogContent.message =
                                    giftCouponBehavior.message
                                exchangeDialogContent.positiveButtonText = context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_use)
                                exchangeDialogContent.positiveBehavior =
                                    giftCouponBehavior::goToDetail
                                exchangeDialogContent.negativeButtonText = context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_not_use)
                                exchangeDialogContent.negativeBehavior =
                                    giftCouponBehavior::goToMyList
                            }

                            coupon.canCheckout -> {
                                exchangeDialogContent.message =
                                    giftCouponBehavior.message
                                exchangeDialogContent.positiveButtonText = context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_checkout)
                                exchangeDialogContent.positiveBehavior =
                                    giftCouponBehavior::goToShoppingCart
                                exchangeDialogContent.negativeButtonText = context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_not_use)
                                exchangeDialogContent.negativeBehavior =
                                    giftCouponBehavior::goToMyList
                            }

                            coupon.canUse -> {
                                exchangeDialogContent.message =
                                    giftCouponBehavior.message
                                exchangeDialogContent.positiveButtonText = context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_use)
                                exchangeDialogContent.positiveBehavior =
                                    giftCouponBehavior::goToDetail
                                exchangeDialogContent.negativeButtonText =
                                    context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_not_use)
                                exchangeDialogContent.negativeBehavior =
                                    giftCouponBehavior::goToMyList
                            }

                            else -> {
                                // Returning here skips the builder, so no dialog appears and no
                                // callback can run.
                                return
                            }
                        }
                    }

                    else -> {
                        // Not yet started: negativeButtonText stays null, which gives a single
                        // check-detail button whatever canCheckout and canUse are.
                        exchangeDialogContent.message =
                            giftCouponBehavior.message
                        exchangeDialogContent.positiveButtonText =
                            context.getString(CouponStringRes.coupon_point_exchange_success_giftcoupon_checkdetail)
                        exchangeDialogContent.positiveBehavior =
                            giftCouponBehavior::goToDetail
                    }
                }
            }

            else -> {
                // Any type other than a case-insensitive "gift" gets the same fixed continue/check
                // pair, ignoring dates and both flags.
                exchangeDialogContent.message =
                    context.getString(CouponStringRes.coupon_point_exchange_list_exchange_success)
                exchangeDialogContent.positiveButtonText =
                    context.getString(CouponStringRes.coupon_point_exchange_list_continue)
                exchangeDialogContent.positiveBehavior =
                    normalCouponBehavior::goToList
                exchangeDialogContent.negativeButtonText =
                    context.getString(CouponStringRes.coupon_point_exchange_list_check)
                exchangeDialogContent.negativeBehavior =
                    normalCouponBehavior::goToMyList
            }
        }

        // Not cancelable, so the dialog closes only through one of the buttons built below.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .apply {
                setMessage(exchangeDialogContent.message ?: "")
                exchangeDialogContent.positiveButtonText?.let { text ->
                    setPositiveButton(
                        text,
                        ExchangeButtonListener(exchangeDialogContent.positiveBehavior)
                    )
                }
                exchangeDialogContent.negativeButtonText?.let { text ->
                    setNegativeButton(
                        text,
                        ExchangeButtonListener(exchangeDialogContent.negativeBehavior)
                    )
                }
            }
            .show()
    }

    /**
     * Shared by both buttons. It ignores which dialog and which button fired, and runs the stored
     * callback only if one is set.
     */
    private class ExchangeButtonListener(
        private val onConfirm: (() -> Unit)?
    ) : DialogInterface.OnClickListener {

        override fun onClick(p0: DialogInterface?, p1: Int) {
            onConfirm?.invoke()
        }

    }

    /**
     * Mutable holder filled by one when branch and read once by the builder; a null text means
     * that button is left out.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )

}
