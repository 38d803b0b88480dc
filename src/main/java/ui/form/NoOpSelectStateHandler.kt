package ui.form

/**
 * Shared no-op; state changes passed to it are dropped.
 */
class NoOpSelectStateHandler : (FieldStyle.SelectStyle) -> Unit {

    override fun invoke(state: FieldStyle.SelectStyle) {
    }

    companion object {
        val instance = NoOpSelectStateHandler()
    }
}
