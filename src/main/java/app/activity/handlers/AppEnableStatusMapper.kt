/*
 * Converts an app enable status GraphQL response into a ShopStatus.
 */
package app.activity.handlers

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import graphql.QueryResponse

object AppEnableStatusMapper : (QueryResponse<AppEnableStatusQuery.Data>) -> ShopStatus {
    override fun invoke(result: QueryResponse<AppEnableStatusQuery.Data>): ShopStatus {
        val shopStatus = ShopStatus()
        val data: AppEnableStatusQuery.Data? = result.data
        val status = data?.appState?.appEnableStatus
        // A missing data, appState or appEnableStatus, or a null isEnable, leaves IsEnable false.
        shopStatus.IsEnable = status?.isEnable ?: false
        return shopStatus
    }
}
