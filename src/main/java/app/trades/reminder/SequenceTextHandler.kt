/*
 * Puts each delivered sequence text into the reminder's sequence text view.
 */
package app.trades.reminder

class SequenceTextHandler(private val owner: TradesOrderPresenter) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        val binding = owner.binding
        binding.sequence.text = text
    }
}
