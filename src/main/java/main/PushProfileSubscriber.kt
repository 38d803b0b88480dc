package main

import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import rx.BaseSubscriber

/** Once the push profile is upgraded (API0001), the version is recorded so it is not upgraded again. */
class PushProfileSubscriber(private val activity: MainActivity, private val versionCode: Int) : BaseSubscriber<ReturnCode>() {
    override fun onNext(result: ReturnCode) {
        if (result.ReturnCode == "API0001") {
            activity.prefs.sharedPreferences.edit().putInt("lastUpgradedAppVersion", versionCode).apply()
        }
    }
}
