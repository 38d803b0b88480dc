/*
 * Writes a nullable list of ChildList1 objects into a list writer, delegating each element's
 * fields to that element's marshaller().
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChildListMarshaller : (List<Android_getSidebarQuery.ChildList1?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ChildList1?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // Null input writes nothing.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
