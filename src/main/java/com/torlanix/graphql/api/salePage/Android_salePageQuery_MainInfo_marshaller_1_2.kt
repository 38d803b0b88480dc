/*
 * Serializes a nullable DisplayTag list by passing each element's marshaller to the list item
 * writer, in order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_2 : Function2<List<Android_salePageQuery.DisplayTag?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(displayTag: List<Android_salePageQuery.DisplayTag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (displayTag != null) {
                for (item in displayTag) {
                    // A null element gives a null marshaller, which is passed to writeObject
                    // unchanged.
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
