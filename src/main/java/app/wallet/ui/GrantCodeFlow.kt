/*
 * Runs passcode verification and passcode update for a user under a grant code. restoreState must
 * run first to read the grant code from a Bundle. verifyCode and fetchCode both pass that grant
 * code, the access token and the user's field c into continuation objects run through
 * CoroutineHelper.b. getCode turns server error strings into GrantError values.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.User2

class GrantCodeFlow(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User2
) : CodeDelivery {

    /**
     * Null until restoreState succeeds. While it is null, both suspend calls throw
     * IllegalArgumentException.
     */
    private var grantCode: String? = null

    // Unknown codes are treated as a system error before being mapped.
    override fun getCode(code: String) =
        (RawErrorCode.entries.find { it.name.equals(code, ignoreCase = true) } ?: RawErrorCode.SystemError)
            .let { errorCode ->
                when (errorCode) {
                    // Names are matched ignoring case, so "PASSCODEINCORRECT" maps to
                    // PasscodeIncorrect. Any raw code without a branch here, including
                    // SystemError, becomes UncaughtError.
                    RawErrorCode.UserStatusIncorrect -> GrantError.UserStatusIncorrect
                    RawErrorCode.PasscodeIncorrect -> GrantError.PasscodeIncorrect
                    RawErrorCode.PasscodeConfirmedIncorrect -> GrantError.PasscodeConfirmedIncorrect
                    RawErrorCode.PasscodeInvalid -> GrantError.PasscodeInvalid
                    else -> GrantError.UncaughtError
                }
            }

    override fun restoreState(bundle: Bundle) {
        // A bundle without the "grantCode" key throws here, so the flow is never left with a
        // missing grant.
        grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    override suspend fun verifyCode(code: String) =
        CoroutineHelper.b<VerifyPasscodeResponse>(
            VerifyCodeBlock(
                repo,
                accessToken,
                user.c,
                code,
                grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
            )
        )

    /**
     * Takes the same arguments as verifyCode, but runs UpdatePasscodeContinuation and expects
     * NoContentEmpty back.
     */
    override suspend fun fetchCode(code: String) =
        CoroutineHelper.b<NoContentEmpty>(
            UpdatePasscodeContinuation(
                repo,
                accessToken,
                user.c,
                code,
                grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
            )
        )
}
