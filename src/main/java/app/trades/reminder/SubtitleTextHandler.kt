/*
 * Puts each delivered subtitle string into the reminder's subtitle text view.
 */
package app.trades.reminder

class SubtitleTextHandler(private val owner: TradesOrderPresenter) : (String) -> Unit {

    override fun invoke(text: String) {
        val binding = owner.binding
        binding.subtitle.text = text
    }
}
