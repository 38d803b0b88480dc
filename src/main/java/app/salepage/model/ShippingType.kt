/*
 * Holds one shipping option as nullable fields. The secondary constructor copies them from a sale
 * page ShippingTypeList and converts the raw fee type through FeeTypeDef.from.
 */
package app.salepage.model

import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class ShippingType(
    val id: Int?,
    val shippingProfileTypeDef: String?,
    val displayString: String?,
    val feeTypeDef: FeeTypeDef?
) {
    constructor(shippingTypeList: Android_salePageQuery.ShippingTypeList) : this(
        shippingTypeList.id,
        shippingTypeList.shippingProfileTypeDef,
        shippingTypeList.displayString,
        FeeTypeDef.from(shippingTypeList.feeTypeDef)
    )
}
