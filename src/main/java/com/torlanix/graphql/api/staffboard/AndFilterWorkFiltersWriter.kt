/*
 * Adapts a list of WorkFilterInput values to Apollo's input list writer, marshalling each filter
 * as an object in order.
 */
package com.torlanix.graphql.api.staffboard

import com.torlanix.graphql.api.type.WorkFilterInput
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class AndFilterWorkFiltersWriter(
  private val workFilters: List<WorkFilterInput?>,
) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    workFilters.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
