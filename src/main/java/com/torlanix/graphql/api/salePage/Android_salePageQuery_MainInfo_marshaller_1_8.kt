/*
 * Serializes a nullable PayProfileTypeList list, giving each element's marshaller to the list item
 * writer so that the element writes its own nested fields.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_8 : Function2<List<Android_salePageQuery.PayProfileTypeList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(payProfileTypeList:
            List<Android_salePageQuery.PayProfileTypeList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // If the list is null, nothing is written.
        if (payProfileTypeList != null) {
                for (item in payProfileTypeList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
