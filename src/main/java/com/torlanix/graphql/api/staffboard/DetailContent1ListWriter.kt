package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object DetailContent1ListWriter : Function2<List<Android_getStaffBoardDetailQuery.Content1?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardDetailQuery.Content1?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; null elements are passed on as null, not dropped.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
