/*
 * Suspending call that asks the wallet API to resend forget verification by the given method.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ForgetVerificationRequest

suspend fun resendForgetVerificationCoroutine(
    repo: WalletRepo,
    sessionToken: String,
    userId: String,
    verificationMethod: String
) = repo.apiClient.walletApi().sendForgetVerifications(
    sessionToken,
    userId,
    ForgetVerificationRequest(verificationMethod)
)
