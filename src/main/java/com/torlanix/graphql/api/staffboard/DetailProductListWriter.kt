/*
 * Serializes a list of Product detail query objects, each written through its own marshaller in
 * list order.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DetailProductListWriter : Function2<List<Android_getStaffBoardDetailQuery.Product?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Product?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
