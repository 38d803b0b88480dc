/*
 * Serializes a nullable PropertyList list, writing each element through its own marshaller in list
 * order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_SkuList_marshaller_1_1 : Function2<List<Android_salePageQuery.PropertyList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(propertyList: List<Android_salePageQuery.PropertyList?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        if (propertyList != null) {
                for (item in propertyList) {
                    // Null elements are passed on as a null marshaller instead of being skipped.
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
