/*
 * Serializes a nullable GroupItem list by passing each element's marshaller to the list item
 * writer, one call per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_SalePageGroup_marshaller_1_1 : Function2<List<Android_salePageQuery.GroupItem?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(groupItem: List<Android_salePageQuery.GroupItem?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // Nothing is written for a null list.
        if (groupItem != null) {
                for (item in groupItem) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
