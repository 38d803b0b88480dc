package app.addtocart

/** A message the card shows in a dialog. */
sealed class FieldState {
    data class FieldConfig(val message: String) : FieldState()
    data class FieldConfigExtended(val message: String, val code: String) : FieldState()
}
