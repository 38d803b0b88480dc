/*
 * Writes each ECouponList of a nullable list as an object entry through that element's marshaller,
 * in list order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ShopECouponListMarshaller : (List<Android_getSidebarQuery.ECouponList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ECouponList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // Null elements pass a null marshaller to writeObject.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
