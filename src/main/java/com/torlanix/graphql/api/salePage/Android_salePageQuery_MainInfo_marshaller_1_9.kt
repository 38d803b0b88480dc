package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_9 : Function2<List<Android_salePageQuery.ShippingTypeList?>?, u_2.a_2, Unit> {
    override fun invoke(shippingTypeList:
            List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: u_2.a_2) {
        if (shippingTypeList != null) {
                // A null list is skipped whole. Null shipping entries reach the writer as null,
                // keeping order.
                for (item in shippingTypeList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
