/*
 * Writes the title to both the expanded and the collapsed title views, so the two always match.
 */
package app.trades.reminder

class TitleTextHandler(private val owner: TradesOrderPresenter) : (String) -> Unit {

    override fun invoke(text: String) {
        val binding = owner.binding
        binding.title.text = text
        binding.collapsedTitle.text = text
    }
}
