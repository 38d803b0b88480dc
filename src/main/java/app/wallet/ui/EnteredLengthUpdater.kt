package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

/** Updates the entered length from the check input; fires only during ReadyToCheck/Checking. */
internal class EnteredLengthUpdater(
    private val length: MediatorLiveData<Int>,
    private val model: CodeEntryModel,
) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        val phase = model.getPhase().getValue()
        // The passed value is unused; the check input is re-read, and ignored outside the check
        // phases.
        if (phase == CheckPhase.ReadyToCheck || phase == CheckPhase.Checking) {
            length.setValue(model.getCheckInput().getValue()?.length ?: 0)
        }
    }
}
