/*
 * Feeds each Feed of a nullable list to the list writer as an object, using that Feed's own
 * marshaller.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CouponListMarshaller : (List<Android_getSidebarQuery.Feed?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.Feed?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // A null Feed yields a null marshaller argument.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
