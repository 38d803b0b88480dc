package brivanor.cardbind

/** A tap on a forgotten card selects it or takes it out of the selection. */
class CardActionListener(private val adapter: ForgottenCardAdapter) : (ForgottenMemberCardItem) -> Unit {
    override fun invoke(item: ForgottenMemberCardItem) {
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(adapter.items.indexOf(item))
    }
}
