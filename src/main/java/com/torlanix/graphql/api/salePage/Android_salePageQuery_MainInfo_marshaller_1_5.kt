/*
 * Serializes a nullable MajorList list by passing each element's marshaller to the list item
 * writer, one call per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_5 : Function2<List<Android_salePageQuery.MajorList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(majorList: List<Android_salePageQuery.MajorList?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        if (majorList != null) {
                for (item in majorList) {
                    // Null elements are not skipped; they pass null to writeObject.
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
