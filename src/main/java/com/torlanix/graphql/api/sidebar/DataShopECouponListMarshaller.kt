/*
 * Turns a nullable list of ShopECouponList objects into list entries, calling writeObject once per
 * element in order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DataShopECouponListMarshaller : (List<Android_getSidebarQuery.ShopECouponList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.ShopECouponList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // Nothing is written when the list itself is null.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
