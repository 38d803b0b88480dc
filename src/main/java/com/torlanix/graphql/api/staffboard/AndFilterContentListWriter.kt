package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object AndFilterContentListWriter : Function2<List<Android_getStaffBoardAndFilterQuery.Content?>?, u_2.a_2, Unit> {
  override fun invoke(
    list: List<Android_getStaffBoardAndFilterQuery.Content?>?,
    listItemWriter: u_2.a_2,
  ) {
    // A null list writes nothing; each null content entry is passed on as null.
    list?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
