package app.wallet.ui

/**
 * The online stored-value page's card-switch callbacks before its view model sets them: a tap
 * does nothing.
 */
object NoOpStoredSwitchAction : () -> Unit {
    override fun invoke() {
    }
}

object NoOpCreditSwitchAction : () -> Unit {
    override fun invoke() {
    }
}
