package app.dordaren.flow

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun Flowable<Response<Any?>>.toDordarenResults(): Flowable<DordarenResult<Any?>> =
    this.map(DordarenResponseMapper)

/**
 * Rx counterpart of DordarenResponseCollector: null errors become an empty list, and null data
 * passes through.
 */
object DordarenResponseMapper : (Response<Any?>) -> DordarenResult<Any?> {
    override fun invoke(p1: Response<Any?>): DordarenResult<Any?> = DordarenResult(
         p1.data,
         p1.errors ?: listOf()
    )
}

fun Flow<Response<Any?>>.toDordarenFlow(): DordarenResponseFlow<Any?> =
    DordarenResponseFlow(this)
