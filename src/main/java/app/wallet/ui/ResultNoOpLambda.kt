/*
 * StoredCardCode callback that ignores the card code and does nothing.
 */
package app.wallet.ui

object ResultNoOpLambda : Function1<StoredCardCode, Unit> {
    override fun invoke(cardCode: StoredCardCode) {

    }
}
