package main

import android.util.Log
import com.torlanix.data.model.apiresponse.ReturnCode
import rx.BaseSubscriber

/** Logs whether the LINE friend-referral code was recorded; it is not sent again either way. */
class LineFrSubscriber : BaseSubscriber<ReturnCode>() {
    override fun onNext(result: ReturnCode) {
        Log.d("LineFr", "LINE FR code sent: ${result.ReturnCode}")
    }
}
