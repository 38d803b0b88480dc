package app.ui

/** Checks of what the user typed into a form. */
internal object Validators {
    /** A plain e-mail address: a local part, "@", and a domain with at least one dot. */
    val emailRegex = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
}
