package com.torlanix.graphql.api.sidebar

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * The parsed RewardPointList is returned as Any to fit ResponseFieldMapper<Any>.
 */
class RewardPointListMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any =
      Android_getSidebarQuery.RewardPointList.invoke(responseReader)
}
