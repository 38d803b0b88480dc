package ui.form

/**
 * Passing instance as normalize makes a Text field's value its own state.
 */
class TextStateIdentity : (FieldStyle.TextStyle) -> FieldStyle.TextStyle {

    override fun invoke(state: FieldStyle.TextStyle): FieldStyle.TextStyle {
        return state
    }

    companion object {
        val instance = TextStateIdentity()
    }
}
