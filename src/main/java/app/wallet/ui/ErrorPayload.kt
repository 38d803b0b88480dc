package app.wallet.ui

/** The "data" part of a wallet backend error ([com.garravio.sdk.wallet.ErrorBody]). */
interface ErrorPayload
