package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

/** Updates the entered length from the set input; fires only during ReadyToSet/Setting/Done. */
internal class SettingLengthUpdater(
    private val length: MediatorLiveData<Int>,
    private val model: CodeEntryModel,
) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        val phase = model.getPhase().getValue()
        // Ignores the passed value and re-reads the set input; check phases leave length
        // unchanged.
        if (phase == CheckPhase.ReadyToSet || phase == CheckPhase.Setting || phase == CheckPhase.Done) {
            length.setValue(model.getSetInput().getValue()?.length ?: 0)
        }
    }
}
