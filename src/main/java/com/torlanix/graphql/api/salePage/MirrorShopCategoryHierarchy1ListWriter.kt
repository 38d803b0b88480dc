/*
 * Serializes a list of CategoryHierarchy1 objects with one writeObject call per element, using
 * each element's marshaller() or null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MirrorShopCategoryHierarchy1ListWriter : (List<Android_salePage_extraQuery.CategoryHierarchy1?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(list: List<Android_salePage_extraQuery.CategoryHierarchy1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list yields no calls, and an empty list behaves the same way.
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                listItemWriter.writeObject(if (it != null) it.marshaller() else null)
            }
        }

    }
}
