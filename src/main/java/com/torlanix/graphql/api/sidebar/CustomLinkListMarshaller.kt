/*
 * Serializes each ChildList in a nullable list as an object entry through its marshaller(), in
 * iteration order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CustomLinkListMarshaller : (List<Android_getSidebarQuery.ChildList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ChildList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // With a null list the writer receives no calls.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
