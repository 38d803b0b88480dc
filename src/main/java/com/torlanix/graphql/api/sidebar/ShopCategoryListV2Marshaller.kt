/*
 * Serializes a nullable list of CategoryList objects into a list writer, each element written as
 * an object via its marshaller().
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ShopCategoryListV2Marshaller : (List<Android_getSidebarQuery.CategoryList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.CategoryList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list produces no entries.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
