package app.wallet.ui

import androidx.lifecycle.MediatorLiveData

/** Updates the entered length from the input that belongs to the new [CheckPhase]. */
internal class CheckStateLengthUpdater(
    private val length: MediatorLiveData<Int>,
    private val model: CodeEntryModel,
) : Function1<CheckPhase?, Unit> {
    override fun invoke(phase: CheckPhase?) {
        // Null or unlisted phases leave length as is; a null input counts as 0.
        when (phase) {
            CheckPhase.ReadyToCheck, CheckPhase.Checking ->
                length.setValue(model.getCheckInput().getValue()?.length ?: 0)
            CheckPhase.ReadyToSet, CheckPhase.Setting, CheckPhase.Done ->
                length.setValue(model.getSetInput().getValue()?.length ?: 0)
            else -> {}
        }
    }
}
