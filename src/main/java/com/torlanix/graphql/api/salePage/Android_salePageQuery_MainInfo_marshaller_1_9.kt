/*
 * Serializes a nullable ShippingTypeList list by writing each element through its own marshaller,
 * keeping the list's order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_9 : Function2<List<Android_salePageQuery.ShippingTypeList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(shippingTypeList:
            List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (shippingTypeList != null) {
                for (item in shippingTypeList) {
                    // A null element sends null to writeObject rather than being dropped.
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
