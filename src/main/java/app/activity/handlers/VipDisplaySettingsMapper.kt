/*
 * Returns the settings data only when the return code matches ReturnCodeType.API0001 as a string;
 * otherwise null, and a success with null data also gives null.
 */
package app.activity.handlers

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import common.ReturnCodeType

object VipDisplaySettingsMapper : (VIPMemberDisplaySettings) -> Any? {
    override fun invoke(input: VIPMemberDisplaySettings): Any? {
        return if (ReturnCodeType.API0001.toString() == input.returnCode) {
            input.data
        } else null
    }
}
