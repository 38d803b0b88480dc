/*
 * Implements CodeDelivery for a passcode flow. restoreState must run first to load a grant code
 * from the Bundle. After that, fetchCode and verifyCode each send the grant with the access token
 * and user id through runRequest. getCode makes no request; it only maps a server error code
 * string onto a BackButtonAction.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.User2
import com.garravio.sdk.wallet.runRequest

class StoredValueUseCase(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User2): CodeDelivery<BackButtonAction> {
    /**
     * Stays null until restoreState succeeds; while it is null, fetchCode and verifyCode throw
     * IllegalArgumentException.
     */
    private var grantCode: String? = null

    override suspend fun fetchCode(token: String): BackButtonAction {
        val grantToken = grantCode ?:
            throw IllegalArgumentException("should parse argument first to get grant".toString())

        return runRequest(ResetPasscodeCoroutine(repo, accessToken, user.userId, token, grantToken))
    }

    override fun getCode(code: String): BackButtonAction {
        // Matches enum names ignoring case, so "passcodeinvalid" gives PasscodeInvalid; an unknown
        // code becomes SystemError and then UncaughtError.
        val error = PostbackFailedDismissedAction.values().firstOrNull { value ->
            value.name.equals(code, ignoreCase = true) } ?: PostbackFailedDismissedAction.SystemError

        return when (error) {
            PostbackFailedDismissedAction.UserStatusIncorrect -> BackButtonAction.UserStatusIncorrect
            PostbackFailedDismissedAction.PasscodeInvalid -> BackButtonAction.PasscodeInvalid
            PostbackFailedDismissedAction.PasscodeConfirmedIncorrect -> BackButtonAction.PasscodeConfirmedIncorrect
            else -> BackButtonAction.UncaughtError
        }
    }

    override suspend fun verifyCode(code: String): BackButtonAction {
        val grantToken = grantCode ?:
            throw IllegalArgumentException("should parse argument first to get grant".toString())
        return runRequest(VerifyCodeCoroutine(repo, accessToken, user.userId, code, grantToken))
    }

    override fun restoreState(bundle: Bundle) {
        // A missing key throws before the assignment, so any grant loaded earlier stays in place.
        grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }
}
