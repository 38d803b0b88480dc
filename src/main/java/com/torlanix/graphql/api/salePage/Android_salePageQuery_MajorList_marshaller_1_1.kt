/*
 * Writes a nullable list of SkuList objects, passing each element to its own marshaller through
 * the list item writer, in order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MajorList_marshaller_1_1 : Function2<List<Android_salePageQuery.SkuList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(skuList: List<Android_salePageQuery.SkuList?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing.
        if (skuList != null) {
                for (item in skuList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
