/*
 * Serializes a nullable list of ActivityList objects into a list writer, each element written as
 * an object through its marshaller.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DataActivityListMarshaller : (List<Android_getSidebarQuery.ActivityList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ActivityList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list leaves the writer untouched.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
