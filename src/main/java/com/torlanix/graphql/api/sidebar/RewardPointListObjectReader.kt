/*
 * Reads one list entry as a nested object, delegating field parsing to RewardPointListReader,
 * which builds a RewardPointList from that reader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object RewardPointListObjectReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.RewardPointList {
    override operator fun invoke(reader: ResponseReader.ListItemReader):
        Android_getSidebarQuery.RewardPointList = reader.readObject(RewardPointListReader)
}
