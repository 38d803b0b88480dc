/*
 * When invoked, passes the MemberCards form option to the given callback.
 */
package app.wallet.ui

private class MemberCardsAction(private val onSelected: (FormOption) -> Unit) : () -> Unit {

    override fun invoke() {
        this.onSelected.invoke(FormOption.MemberCards)
    }

}
