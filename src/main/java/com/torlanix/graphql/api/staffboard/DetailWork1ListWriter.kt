package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object DetailWork1ListWriter : Function2<List<Android_getStaffBoardDetailQuery.Work1?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Work1?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; each null work is passed on as null, in order.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
