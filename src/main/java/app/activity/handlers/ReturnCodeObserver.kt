/*
 * Ignores both results and errors, so errors never reach DefaultSubscriber's own onError.
 */
package app.activity.handlers

import com.torlanix.data.model.apiresponse.ReturnCode
import subscriber.DefaultSubscriber

class ReturnCodeObserver : DefaultSubscriber<ReturnCode>() {
    override fun onNext(returnCode: ReturnCode) {
        // no op
    }

    override fun onError(exception: Throwable) {
        // no op
    }
}
