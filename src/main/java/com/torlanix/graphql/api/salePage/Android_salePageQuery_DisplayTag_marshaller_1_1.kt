/*
 * Writes a nullable list of Key objects into Apollo's list item writer one by one, letting each
 * element's own marshaller write its fields.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_DisplayTag_marshaller_1_1 : Function2<List<Android_salePageQuery.Key?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(key: List<Android_salePageQuery.Key?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing.
        if (key != null) {
                for (item in key) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
