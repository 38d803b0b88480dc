/*
 * Writes each RewardPointList of a nullable list as an object entry, delegating its fields to the
 * element's marshaller().
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object DataRewardPointListMarshaller : (List<Android_getSidebarQuery.RewardPointList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<Android_getSidebarQuery.RewardPointList?>?,
        listItemWriter: ResponseWriter.ListItemWriter) {
      if (`value` != null) {
        for (`item` in `value`) {
          // A null element reaches writeObject as a null marshaller.
          listItemWriter.writeObject(`item`?.marshaller())
        }
      }
    }
}
