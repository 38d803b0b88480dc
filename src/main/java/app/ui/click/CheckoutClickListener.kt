/*
 * Handles a click for one of two fragments, chosen by actionType. A value of 0 runs the optional
 * dismiss callback of the unbind popup. Any other value treats the target as the delivery-options
 * fragment. On that path it copies each adapter wrapper's delivery-type selection into a map keyed
 * by id and hands the map to the cart data manager. When the cart holds only gift e-coupon groups
 * and the selected delivery fees add up to zero, it also selects the free-of-charge pay type. Only
 * after these updates does it request a cart recalculation and finish the hosting activity.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import java.math.BigDecimal
import shoppingcart.IShoppingCartDataManager

/**
 * Click listener shared by two fragments:
 * - actionType 0: invokes the dismiss callback of UnbindAndTransferPointMemberCardPopup
 * - other values: stores the chosen delivery options of
 *   ShoppingCartDeliveryOtherOptionFragment, recalculates the cart and closes the activity
 */
class CheckoutClickListener(
    private val target: Fragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val fragment = target as UnbindAndTransferPointMemberCardPopup
                fragment.onDismiss?.invoke()
            }
            else -> {
                // The cast throws ClassCastException if the target is not this fragment type, so
                // callers must pair actionType with the matching target.
                val fragment = target as ShoppingCartDeliveryOtherOptionFragment

                val otherOptionMap = HashMap<String, Boolean>()
                val adapter = fragment.mAdapter
                val wrappers = adapter.wrapperList
                // Wrappers without a delivery type are skipped. Keys are id strings, so two
                // wrappers with the same id leave the later wrapper's selection in the map.
                for (wrapper in wrappers) {
                    val deliveryType = wrapper.deliveryType
                    if (deliveryType != null) {
                        otherOptionMap[deliveryType.id.toString()] = deliveryType.isSelected
                    }
                }
                fragment.mIShoppingCartDataManager.updateDeliveryOtherOptions(otherOptionMap, fragment.dataFlag)

                val v4 = fragment.mIShoppingCartDataManager.getShoppingCartV4()
                if (v4 != null) {
                    val data = v4.shoppingCartData
                    // A missing cart data or checkout type gives an empty list, which leaves
                    // freePayTypeIndex at -1 and rules out the pay-type selection below.
                    val list = data?.checkoutType?.displayPayTypeList ?: emptyList()

                    var freePayTypeIndex = -1
                    // The loop does not break, so if several entries match, the last index wins;
                    // matches at 1 and 3 give 3.
                    for (i in list.indices) {
                        if (list[i].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            freePayTypeIndex = i
                        }
                    }

                    // Only gift e-coupons in the cart and no delivery fee: select the free-of-charge pay type
                    val cartData = v4.shoppingCartData
                    // A null salePageGroupList fails this check even though it holds no groups;
                    // only a non-null, empty list together with non-empty gift e-coupons
                    // qualifies.
                    if (cartData != null && cartData.salePageGroupList != null && cartData.salePageGroupList!!.isEmpty() && cartData.salePageGiftECouponGroupList != null && !cartData.salePageGiftECouponGroupList!!.isEmpty()) {
                        var totalDeliveryFee = BigDecimal.ZERO
                        for (wrapper in wrappers) {
                            val deliveryType = wrapper.deliveryType
                            if (deliveryType != null && deliveryType.isSelected) {
                                // Only selected types count: two selected fees of 0 keep the sum
                                // at zero, while one selected fee of 60 blocks the free pay type.
                                totalDeliveryFee = totalDeliveryFee.add(deliveryType.totalFee)
                            }
                        }
                        // compareTo ignores scale, so a total of 0.00 counts as zero here, where
                        // equals against ZERO would not.
                        if (totalDeliveryFee.compareTo(BigDecimal.ZERO) == 0 && freePayTypeIndex >= 0) {
                            fragment.mIShoppingCartDataManager.selectPayType(freePayTypeIndex, 0L)
                        }
                    }
                }

                fragment.mIShoppingCartDataManager.requestAction(IShoppingCartDataManager.ActionType.Calculate)
                // The safe call skips finishing when the fragment is no longer attached to an
                // activity.
                fragment.activity?.finish()
            }
        }
    }
}
