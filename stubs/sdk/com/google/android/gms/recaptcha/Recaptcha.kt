// Stand-in for Google Play services' reCAPTCHA client (com.google.android.gms:play-services-recaptcha),
// which Maven Central doesn't serve: a client that hands out a token for each action, checking nothing.
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object Recaptcha {
    @JvmStatic
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient()
}

class RecaptchaClient {
    /** A handle for the site key. */
    fun init(siteKey: String): Task<RecaptchaHandle> = Tasks.forResult(RecaptchaHandle(siteKey))

    /** A token for the action under the handle's site key. */
    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forResult(RecaptchaResultData("${handle.siteKey}:${action.action.name}:${UUID.randomUUID()}"))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

class RecaptchaHandle(val siteKey: String)

class RecaptchaActionType(val name: String)

class RecaptchaAction(val action: RecaptchaActionType)

class RecaptchaResultData(val tokenResult: String)
