/*
 * Writes the staff board detail query's variables into an InputFieldWriter, reading each from the
 * query and ending with workId and isLoadBoardModule.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class DetailVariablesMarshaller(
  private val query: Android_getStaffBoardDetailQuery,
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)
    // Optional inputs are written only when they were set.
    if (query.boardPagingOpts.defined) {
      writer.writeObject("boardPagingOpts", query.boardPagingOpts.value?.marshaller())
    }
    if (query.workPagingOpts.defined) {
      writer.writeObject("workPagingOpts", query.workPagingOpts.value?.marshaller())
    }
    if (query.workFilters.defined) {
      // A defined null value passes null; otherwise DetailWorkFiltersWriter marshals each filter.
      writer.writeList("workFilters", query.workFilters.value?.let { DetailWorkFiltersWriter(it) })
    }
    // These two are written whether or not the optional inputs were.
    writer.writeString("workId", query.workId)
    writer.writeBoolean("isLoadBoardModule", query.isLoadBoardModule)
  }
}
