/*
 * Serializes a list of Work response objects, writing each element through its marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AndFilterWorkListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Work?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Work?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list produces no items.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
