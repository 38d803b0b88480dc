/*
 * Turns a nullable list of ChildList4 into list entries, one writeObject call per element, keeping
 * the list's order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChildList3Marshaller : (List<Android_getSidebarQuery.ChildList4?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ChildList4?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // Null elements still make a call, with a null marshaller.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
