/*
 * Serializes a list of Content response objects by handing each element's marshaller to the list
 * item writer.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AndFilterContentListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Content?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Content?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null element passes a null marshaller.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
