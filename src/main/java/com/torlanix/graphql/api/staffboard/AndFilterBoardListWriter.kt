/*
 * Serializes a list of Board response objects item by item, each through its own marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AndFilterBoardListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Board?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Board?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes no items at all.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
