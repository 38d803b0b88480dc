/*
 * Function object that parses one RewardPointList from a ResponseReader by calling the type's
 * invoke factory.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object RewardPointListReader : (ResponseReader) -> Android_getSidebarQuery.RewardPointList {
    override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.RewardPointList = Android_getSidebarQuery.RewardPointList.invoke(reader)
}
