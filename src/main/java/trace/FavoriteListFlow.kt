/*
 * Turns a flow of API results into a flow of TraceItem lists, with one emission per upstream
 * result. It emits null when the result has no data or no favorite list, and it drops null entries
 * before conversion.
 */
package trace

import com.torlanix.graphql.api.FavoriteListQuery
import response.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w8.TraceItem

class FavoriteListFlow(
    private val flow: Flow<ApiResult<FavoriteListQuery.Data>>
) : Flow<List<TraceItem>?> {

    override suspend fun collect(collector: FlowCollector<List<TraceItem>?>) {
        flow.collect(
            FlowCollector { result ->
                val favorites = result.data?.favorite?.let { favorites ->
                    TraceItem.fromFavorites(favorites.filterNotNull())
                }
                collector.emit(favorites)
            }
        )
    }

}
