/*
 * Forwards non-null Boolean results to the owner's current resultListener; nulls and an absent
 * listener are ignored.
 */
package app.wallet

public class BooleanResultForwarder(
    private val owner: WalletSdkController,
) : (Boolean?) -> Unit {

    public override fun invoke(value: Boolean?) {
        val event = value ?: return
        val listener = owner.resultListener
        if (listener != null) {
            listener.invoke(event)
        }
    }
}
