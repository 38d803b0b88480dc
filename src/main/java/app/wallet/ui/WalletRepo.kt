package app.wallet.ui

/** The wallet backend's one repository, under the name app.wallet.ui's pieces give it. */
typealias WalletRepo = walletcore.WalletRepo
