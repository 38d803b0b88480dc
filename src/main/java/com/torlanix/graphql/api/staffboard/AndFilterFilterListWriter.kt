package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object AndFilterFilterListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Filter?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Filter?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; null elements are handed on as null, in list order.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
