/*
 * Feeds processing invite records to Paging by position. Each load launches a coroutine in the
 * scope, so the method returns before the callback receives the repository slice.
 */
package invitecode.datasource

import androidx.paging.PositionalDataSource
import invitecode.record.model.InviteRecord
import invitecode.record.InviteRecordRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessingListDataSource constructor(private val scope: CoroutineScope,
                                           private val repository : InviteRecordRepository
) : PositionalDataSource<InviteRecord>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<InviteRecord>) {
        scope.launch{
            // The offset is fixed at 0 and the reported total equals the returned size, so 15 rows
            // give a total of 15.
            val items = repository.processingRecords(0, params.pageSize)
            callback.onResult(items, 0, items.count())
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<InviteRecord>) {
        scope.launch {
            callback.onResult(repository.processingRecords(params.startPosition, params.loadSize)
            )
        }
    }


}
