package ui.form

/**
 * Stateless no-op, so one shared object serves every caller.
 */
internal object IgnoreStateLambda : (EmailStyle) -> Unit {
    override fun invoke(it: EmailStyle) {}
}
