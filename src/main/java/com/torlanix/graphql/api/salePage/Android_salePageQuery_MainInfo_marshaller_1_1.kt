/*
 * Serializes a nullable list of ImageList entries by passing each element's marshaller to the list
 * item writer, in list order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_1 : Function2<List<Android_salePageQuery.ImageList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(imageList: List<Android_salePageQuery.ImageList?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        // If the list is null, no items are written.
        if (imageList != null) {
                for (item in imageList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
