/*
 * Serializes a list of Content1 detail query objects by passing each element's marshaller to the
 * item writer.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DetailContent1ListWriter : Function2<List<Android_getStaffBoardDetailQuery.Content1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Content1?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null element gives a null marshaller.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
