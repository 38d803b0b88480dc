/*
 * Suspend function object that deletes one payment method through the repo's API. It sends the
 * access token, grant code and method id, with the passcode token wrapped inside a request body.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeRequest
import com.garravio.sdk.wallet.PaymentMethodRequest

class DeletePaymentMethodSuspend(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val grantCode: String,
    private val paymentMethodId: String,
    private val passcodeToken: String
) : suspend () -> Any {
    /**
     * The result comes back untyped as Any, and exceptions from the call pass straight to the
     * caller.
     */
    override suspend operator fun invoke(): Any =
        repo.apiProvider
            .api()
            .deletePaymentMethod(
                accessToken,
                grantCode,
                paymentMethodId,
                PaymentMethodRequest(PasscodeRequest(passcodeToken))
            )
}
