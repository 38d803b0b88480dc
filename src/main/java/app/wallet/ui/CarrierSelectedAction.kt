/*
 * When invoked, reports the ECarrier selection type to the given callback.
 */
package app.wallet.ui

internal class CarrierSelectedAction(private val onSelected: (SelectionType) -> Unit) : () -> Unit {

    override fun invoke() {
        this.onSelected.invoke(SelectionType.ECarrier)
    }

}
