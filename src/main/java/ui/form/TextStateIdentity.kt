/*
 * Returns the given text state unchanged, through one shared companion instance.
 */
package ui.form

internal class TextStateIdentity : (FieldStyle.Text) -> FieldStyle.Text {

    override fun invoke(state: FieldStyle.Text): FieldStyle.Text {
        return state
    }

    companion object {
        val instance = TextStateIdentity()
    }
}
