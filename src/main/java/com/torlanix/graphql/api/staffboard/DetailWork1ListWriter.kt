/*
 * Serializes a list of Work1 detail query objects, writing each element through its own
 * marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DetailWork1ListWriter : Function2<List<Android_getStaffBoardDetailQuery.Work1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Work1?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
