/*
 * Writes the staff board and-filter query's variables into an InputFieldWriter, reading each value
 * from the query, with shopId written unconditionally.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class AndFilterVariablesMarshaller(
  private val query: Android_getStaffBoardAndFilterQuery,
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
      // A defined but null list passes null instead of a writer; otherwise
      // AndFilterWorkFiltersWriter marshals each filter.
      writer.writeList("workFilters", query.workFilters.value?.let { AndFilterWorkFiltersWriter(it) })
    }
  }
}
