package ui.form

/**
 * Data required to display a single option within a [SelectField].
 */
data class SelectOption(
    /**
     * The unique ID for this option.
     */
    val id: String,
    /**
     * Text to display in the select options list.
     */
    val label: String
)
