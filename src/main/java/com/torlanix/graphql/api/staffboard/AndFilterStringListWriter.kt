/*
 * Writes a nullable list of strings as plain string items, keeping list order.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AndFilterStringListWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing.
    list?.forEach { listItem -> listItemWriter.writeString(listItem) }
  }
}
