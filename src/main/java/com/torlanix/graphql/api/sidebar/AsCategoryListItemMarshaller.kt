/*
 * Writes each ChildList2 of a nullable list through its own marshaller into a list writer; a null
 * list writes no entries at all.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsCategoryListItemMarshaller : (List<Android_getSidebarQuery.ChildList2?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ChildList2?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // A null item hands writeObject a null marshaller instead of being skipped.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
