package main

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.push.AppPushProfile
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Registers the device's push profile again for the upgraded app, saying which version it upgrades from. */
class PushProfileUpgrade(private val lastUpgradedAppVersion: Int) : Function<AppPushProfile, Publisher<ReturnCode>> {
    override fun apply(profile: AppPushProfile): Publisher<ReturnCode> =
        TorlaNixApiClientV2.updatePushProfile(profile, lastUpgradedAppVersion)
}
