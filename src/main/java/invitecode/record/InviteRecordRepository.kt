/*
 * Fetches the member's invite records for the current shop and access token, filtered by
 * processing or complete status, with start and count choosing the page. Both public functions go
 * through records, which differs between them only in the status it sends.
 */
package invitecode.record

import app.login.LoginStatus
import com.torlanix.base.config.AppConfig
import com.torlanix.invitecode.InviteCodeService
import invitecode.record.model.InviteRecord
import kotlin.coroutines.cancellation.CancellationException

/** The member's invite records, a page at a time; a failed call gives an empty page. */
class InviteRecordRepository(private val service: InviteCodeService = InviteCodeService.create()) {
    suspend fun processingRecords(start: Int, count: Int): List<InviteRecord> = records(InviteCodeService.PROCESSING, start, count)

    suspend fun completeRecords(start: Int, count: Int): List<InviteRecord> = records(InviteCodeService.COMPLETE, start, count)

    /**
     * Cancellation is rethrown so the calling coroutine still stops. Any other failure, a return
     * code other than OK, or a null records field yields an empty list.
     */
    private suspend fun records(status: String, start: Int, count: Int): List<InviteRecord> =
        runCatching { service.getInviteRecords(AppConfig.getShopId(), LoginStatus.accessToken(), status, start, count) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()?.takeIf { it.returnCode == InviteCodeService.OK }?.records.orEmpty()
}
