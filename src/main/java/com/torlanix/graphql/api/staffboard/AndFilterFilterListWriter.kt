/*
 * Serializes a list of Filter response objects, delegating each element to its marshaller.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AndFilterFilterListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Filter?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Filter?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list is skipped, and a null element yields a null marshaller argument.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
