package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object DetailBoardListWriter : Function2<List<Android_getStaffBoardDetailQuery.Board?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Board?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; each null board is passed on as null, not skipped.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
