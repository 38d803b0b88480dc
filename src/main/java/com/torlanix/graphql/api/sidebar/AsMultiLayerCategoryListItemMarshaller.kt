/*
 * Serializes a nullable list of ChildList3 objects into a response list, calling marshaller() on
 * each item in list order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsMultiLayerCategoryListItemMarshaller : (List<Android_getSidebarQuery.ChildList3?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ChildList3?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list produces no writes at all.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
