package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object AndFilterBoardListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Board?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Board?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; each null board is passed on as null, not skipped.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
