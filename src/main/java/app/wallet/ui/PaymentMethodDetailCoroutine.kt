/*
 * Fetches one payment method's detail by suspending on the repository's API with the token, id and
 * optional country and locale. It returns the packet exactly as the API gives it.
 */
package app.wallet.ui

suspend fun paymentMethodDetailCoroutine(
    repo: WalletRepo,
    accessToken: String,
    paymentMethodId: String,
    countryCode: String?,
    locale: String?,
): PaymentMethodDetailPacket {
    return repo.apiProvider.api().getPaymentMethodDetail(accessToken, paymentMethodId, countryCode, locale)
}
