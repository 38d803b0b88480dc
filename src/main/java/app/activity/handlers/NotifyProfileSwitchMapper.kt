/*
 * Turns a fetched push profile list into a Flowable that posts the list back through the push
 * service.
 */
package app.activity.handlers

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileInputData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Flowable

class NotifyProfileSwitchMapper(private val lastUpgradedAppVersion: Int) : (NotifyProfileReturnCode) -> Flowable<ReturnCode> {
    override fun invoke(data: NotifyProfileReturnCode): Flowable<ReturnCode> {
        // When lastUpgradedAppVersion is zero or negative, every profile is switched on first; otherwise the
        // list is sent as received.
        if (lastUpgradedAppVersion <= 0) {
            // Profiles are changed in place, so the list posted below holds the switched values;
            // with version 0 and two profiles off, both are sent as on.
            val it = data.Data.APPPushProfileList.iterator()
            while (it.hasNext()) {
                val profileData = it.next()
                profileData.switchValue = true
            }
        }

        val postData = NotifyProfileInputData()
        postData.appPushProfileDataEntites = data.Data.APPPushProfileList

        // The request's Flowable is composed with SchedulerTransformer before being returned.
        return TorlaNixApiClient.instance.pushService.setAPPPushProfileDataV2(postData).compose(SchedulerTransformer())
    }
}
