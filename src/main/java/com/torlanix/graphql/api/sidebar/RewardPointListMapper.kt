/*
 * Adapts the RewardPointList reader-based factory to the ResponseFieldMapper interface, returning
 * the parsed object typed only as Any.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RewardPointListMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      Android_getSidebarQuery.RewardPointList.invoke(responseReader)
}
