/*
 * Writes each message string straight into the reminder's message text view.
 */
package app.trades.reminder

class MessageTextHandler(private val owner: TradesOrderPresenter) : (String) -> Unit {

    override fun invoke(message: String) {
        val binding = owner.binding
        binding.message.text = message
    }
}
