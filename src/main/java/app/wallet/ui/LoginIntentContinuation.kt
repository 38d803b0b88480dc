/*
 * Suspends on the repo's API service to request a login intent for the stored token, returning the
 * raw Retrofit Response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntent
import com.garravio.sdk.wallet.LoginRequest
import retrofit2.Response

internal class LoginIntentContinuation(
    private val repo: WalletRepo,
    private val token: String
) : suspend () -> Response<LoginIntent> {

    override suspend fun invoke(): Response<LoginIntent> {
        return this.repo.apiClient.service().loginIntent(LoginRequest(this.token))
    }

}
