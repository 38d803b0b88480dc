/*
 * Writes a nullable list of PromotionList objects into the response list writer, one writeObject
 * call per element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ShopIntroductionMarshaller : (List<Android_getSidebarQuery.PromotionList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.PromotionList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      // When the list is null the writer gets no calls.
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
