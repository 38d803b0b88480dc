/*
 * Writes a nullable list of payment category strings as string items, one per element, in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_PayProfileTypeList_marshaller_1_1 : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(paymentCategoryList: List<String?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and null entries are passed to writeString unchanged.
        if (paymentCategoryList != null) {
                for (item in paymentCategoryList) {
                    listItemWriter.writeString(item)
                }
            }
    }
}
