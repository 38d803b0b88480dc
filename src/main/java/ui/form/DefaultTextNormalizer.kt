package ui.form

/** The value of a text field: what the user typed, empty when nothing. */
internal object DefaultTextNormalizer : (FieldStyle.Text) -> String {
    override fun invoke(state: FieldStyle.Text): String = state.text.orEmpty()
}
