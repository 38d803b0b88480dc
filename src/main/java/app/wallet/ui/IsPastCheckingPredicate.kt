package app.wallet.ui

/**
 * Tells whether a [CheckPhase] comes after [CheckPhase.Checking].
 */
internal object IsPastCheckingPredicate : Function1<CheckPhase, Boolean> {
    /**
     * Depends on enum declaration order; reordering CheckPhase constants changes the result.
     */
    override fun invoke(phase: CheckPhase): Boolean = phase.ordinal > CheckPhase.Checking.ordinal
}
