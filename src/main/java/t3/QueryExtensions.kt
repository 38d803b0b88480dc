package t3

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import io.reactivex.BackpressureStrategy

/** Runs a GraphQL query through the app's Apollo client and waits for its answer. */
suspend fun <D : Operation.Data, V : Operation.Variables> executeQuery(query: Query<D, D, V>): Response<D>? =
    Rx2Apollo.from(TorlaNixApiClient.instance.apolloClient().query(query)).firstOrError().await()

/** The answers of a GraphQL query as a flow. */
@Suppress("UNCHECKED_CAST")
fun <D : Operation.Data, V : Operation.Variables> executeQueryFlow(query: Query<D, D, V>): Flow<Response<D?>> =
    Rx2Apollo.from(TorlaNixApiClient.instance.apolloClient().query(query))
        .toFlowable(BackpressureStrategy.LATEST).asFlow() as Flow<Response<D?>>
