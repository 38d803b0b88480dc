/*
 * Suspending pass-through that requests payment methods from the repository's API with the given
 * request, uuid, currency, payment type and locale.
 */
package app.wallet.ui

internal suspend fun getPaymentMethods(
        repository: WalletRepo,
        requestID: String,
        uuid: String,
        currencyCode: String,
        paymentType: String,
        locale: String
    ) = repository
        .apiProvider
        .api()
        .getPaymentMethods(
            requestID,
            uuid,
            currencyCode,
            paymentType,
            locale
        )
