package com.torlanix.graphql.api.staffboard

import k0.u_2

internal object AndFilterStringListWriter : Function2<List<String?>?, u_2.a_2, Unit> {
  override fun invoke(list: List<String?>?, listItemWriter: u_2.a_2) {
    // Strings go through as they are, nulls included; a null list writes nothing.
    list?.forEach { listItem -> listItemWriter.a(listItem) }
  }
}
