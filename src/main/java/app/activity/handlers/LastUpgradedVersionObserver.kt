/*
 * Stores versionCode as lastUpgradedAppVersion in the activity's preferences whenever a ReturnCode
 * arrives, whatever its content; the core-ktx edit block applies asynchronously.
 */
package app.activity.handlers

import androidx.core.content.edit
import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import subscriber.DefaultSubscriber

class LastUpgradedVersionObserver(private val activity: MainActivity, private val versionCode: Int) : DefaultSubscriber<ReturnCode>() {
    override fun onNext(returnCode: ReturnCode) {
        activity.prefs.sharedPreferences.edit { putInt("lastUpgradedAppVersion", versionCode) }
    }
}
