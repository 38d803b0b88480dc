/*
 * Converts a referee insert response into a RefereeInsertResult chosen by its return code.
 */
package app.activity.handlers

import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import common.ReturnCodeType
import referee.RefereeInsertResult

object RefereeInsertMapper : (RefereeInsert) -> RefereeInsertResult? {
    /**
     * API0001 gives success with registerType defaulting to None; API2001 gives failure with name
     * and locationName empty when missing; any other code gives null.
     */
    override fun invoke(data: RefereeInsert): RefereeInsertResult? = when (ReturnCodeType.from(data.returnCode)) {
        ReturnCodeType.API0001 -> RefereeInsertResult(
                isSuccess = true,
                registerType = data.data?.registerType ?: RefereeRegisterType.None
        )
        ReturnCodeType.API2001 -> RefereeInsertResult(
                isSuccess = false,
                locationName = data.data?.locationName.orEmpty(),
                name = data.data?.name.orEmpty()
        )
        else -> null
    }
}
