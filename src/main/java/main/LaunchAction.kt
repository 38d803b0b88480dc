package main

/**
 * The work for one way into the app; it returns whether it handled the launch. A higher priority
 * wins over a lower one when several apply (IntentHandlerComparator). Each stays below the wallet's
 * link handler (app.wallet.WalletUrlHandler, 0), so a wallet link reaches the wallet.
 */
abstract class LaunchAction(val priority: Int) : () -> Boolean
