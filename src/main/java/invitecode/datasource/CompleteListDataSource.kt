/*
 * Feeds complete invite records to Paging by position. Each load launches a coroutine in the
 * scope, fetches an offset-and-size slice from the repository and passes it to the callback.
 */
package invitecode.datasource

import androidx.paging.PositionalDataSource
import invitecode.record.model.InviteRecord
import invitecode.record.InviteRecordRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteListDataSource constructor(private val scope: CoroutineScope,
                                         private val repository : InviteRecordRepository
) : PositionalDataSource<InviteRecord>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InviteRecord>) {
        scope.launch{
            // Starts at offset 0, ignoring any requested start position.
            val items = repository.completeRecords(0, params.pageSize)
            // The reported total is this batch's size, so 20 rows report position 0 and total 20.
            callback.onResult(items, 0, items.count())
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteRecord>) {
        scope.launch {
            val res = repository.completeRecords(params.startPosition, params.loadSize)
            callback.onResult(res)
        }
    }


}
