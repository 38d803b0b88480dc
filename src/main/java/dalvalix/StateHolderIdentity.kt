package dalvalix

// Returns the given state holder unchanged.
internal val stateHolderIdentity: (DalvaLixStateHolder) -> DalvaLixStateHolder = { it }
