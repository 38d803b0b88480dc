package app.wallet.ui

import com.garravio.sdk.wallet.CoroutineHelper

class MultipassRepoAdapter(
    private val repo: WalletRepo,
    private val multipassToken: String
) : SendCodeService {

    /**
     * The code argument is unused; the request depends only on the multipass token.
     */
    override suspend fun sendCode(code: String) =
        CoroutineHelper.c<Any>(LoginIntentContinuation(repo, multipassToken))

    /**
     * Any code other than the two restriction codes maps to SystemError.
     */
    override fun requestSendCode(code: String) = when (MultipassErrorCode.from(code)) {
        MultipassErrorCode.VerifiedCodeRestricted -> VerifyErrorType.Restricted
        MultipassErrorCode.VerifiedCodeTempRestricted -> VerifyErrorType.TempRestricted
        else -> VerifyErrorType.SystemError
    }
}
