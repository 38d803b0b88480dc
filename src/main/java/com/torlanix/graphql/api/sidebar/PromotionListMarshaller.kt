/*
 * Writes a nullable list of nullable ints into a response list writer; a null list writes nothing,
 * and null entries go to writeInt unchanged.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PromotionListMarshaller : (List<Int?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Int?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          listItemWriter.writeInt(`item`)
        }
      }
    }
}
