/*
 * Gives Paging a new CompleteListDataSource on each create call. All of them share this factory's
 * scope and repository, so a source rebuilt after invalidation queries the same repository.
 */
package invitecode.datasource

import androidx.paging.DataSource
import invitecode.record.model.InviteRecord
import invitecode.record.InviteRecordRepository
import kotlinx.coroutines.CoroutineScope

class CompleteListDataSourceFactory constructor(private val scope: CoroutineScope,
                                                private val repository : InviteRecordRepository
) : DataSource.Factory<Int, InviteRecord>() {

    override fun create(): DataSource<Int, InviteRecord> {
        return CompleteListDataSource(scope, repository)
    }
}
