package app.wallet.ui

import com.garravio.sdk.wallet.LoginRequest

private class LoginIntentContinuation(
    private val repo: WalletRepo,
    private val token: String
) : suspend () -> Any? {

    /**
     * Suspends on loginIntent and sends the stored token in a LoginRequest.
     */
    override suspend fun invoke(): Any? {
        return this.repo.apiClient.service().loginIntent(LoginRequest(this.token))
    }

}
