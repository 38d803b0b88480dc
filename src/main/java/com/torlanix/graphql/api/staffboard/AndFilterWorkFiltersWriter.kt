package com.torlanix.graphql.api.staffboard

import com.torlanix.graphql.api.type.WorkFilterInput
import k0.g

internal class AndFilterWorkFiltersWriter(
  private val workFilters: List<WorkFilterInput?>,
) : g.b_2 {
  override fun write(listItemWriter: g.a_2) {
    // Every element is written in list order, and a null element is passed on as null.
    workFilters.forEach { listItem -> listItemWriter.c(listItem?.marshaller()) }
  }
}
