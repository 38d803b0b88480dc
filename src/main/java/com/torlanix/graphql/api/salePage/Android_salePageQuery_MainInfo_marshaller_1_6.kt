/*
 * Writes a nullable list of SalePageGiftList objects, making one writeObject call per element with
 * that element's marshaller, in list order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_6 : Function2<List<Android_salePageQuery.SalePageGiftList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(salePageGiftList:
            List<Android_salePageQuery.SalePageGiftList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list produces no writes at all.
        if (salePageGiftList != null) {
                for (item in salePageGiftList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
