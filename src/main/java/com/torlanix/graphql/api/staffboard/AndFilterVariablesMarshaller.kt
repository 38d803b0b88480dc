package com.torlanix.graphql.api.staffboard

import k0.f_2
import k0.g

internal class AndFilterVariablesMarshaller(
  private val query: Android_getStaffBoardAndFilterQuery,
) : f_2 {
  override fun marshal(writer: g) {
    // shopId is written on every call.
    writer.a(query.shopId, "shopId")
    // Optional inputs are written only when they were set.
    if (query.boardPagingOpts.b) {
      // An input that was set to null still passes its name, with a null value.
      writer.c("boardPagingOpts", query.boardPagingOpts.a?.marshaller())
    }
    if (query.workPagingOpts.b) {
      writer.c("workPagingOpts", query.workPagingOpts.a?.marshaller())
    }
    if (query.workFilters.b) {
      writer.f("workFilters", query.workFilters.a?.let { AndFilterWorkFiltersWriter(it) })
    }
  }
}
