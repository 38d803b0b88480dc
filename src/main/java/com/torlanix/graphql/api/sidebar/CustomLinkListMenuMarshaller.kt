/*
 * Writes a nullable list of CustomLinkList objects into the response list writer, one object entry
 * per element via marshaller().
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CustomLinkListMenuMarshaller : (List<Android_getSidebarQuery.CustomLinkList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.CustomLinkList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // Null elements pass a null marshaller rather than being dropped.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
