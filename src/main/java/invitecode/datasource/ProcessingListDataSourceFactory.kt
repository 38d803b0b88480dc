/*
 * Gives Paging a new ProcessingListDataSource on each create call. All of them share this
 * factory's scope and repository, so the source rebuilt after invalidation reads the same
 * repository.
 */
package invitecode.datasource

import androidx.paging.DataSource
import invitecode.record.model.InviteRecord
import invitecode.record.InviteRecordRepository
import kotlinx.coroutines.CoroutineScope

class ProcessingListDataSourceFactory constructor(private val scope: CoroutineScope,
                                                   private val repository : InviteRecordRepository
) : DataSource.Factory<Int, InviteRecord>() {

    override fun create(): DataSource<Int, InviteRecord> {
        return ProcessingListDataSource(scope, repository)
    }
}
