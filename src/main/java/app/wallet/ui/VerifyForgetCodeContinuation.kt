package app.wallet.ui

import com.garravio.sdk.wallet.VerifyForgetCodeRequest

class VerifyForgetCodeContinuation(
    private val repo: WalletRepo,
    private val sessionToken: String,
    private val userId: String,
    private val verificationCode: String,
    private val verificationMethod: String
) : suspend () -> ServiceResponse<SdkStorage, String> {
    /**
     * The verification code and method share one request body, while user and session go
     * separately.
     */
    override suspend operator fun invoke(): ServiceResponse<SdkStorage, String> =
        repo.apiProvider.api().verifyForgetVerificationCode(
            sessionToken,
            userId,
            VerifyForgetCodeRequest(verificationCode, verificationMethod)
        )
}
