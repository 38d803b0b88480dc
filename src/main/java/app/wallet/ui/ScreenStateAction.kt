/*
 * Acts as a no-argument action that passes holder.formOption, read fresh at each call, to
 * callback.
 */
package app.wallet.ui

internal class ScreenStateAction(
    private val callback: (FormOption) -> Unit,
    private val holder: ScreenHolder
) : () -> Unit {
    override fun invoke() = callback(holder.formOption)
}
