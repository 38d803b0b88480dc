/*
 * After each edit of an email field, copies the field's config with the new address and stores it
 * on the field view. It then validates it with the flag set to true, and reports the address
 * (empty when null) and then the full state to the config's callbacks.
 */
package ui.form

import android.text.Editable
import android.text.TextWatcher

internal class FieldStateWatcher(
    val config: InputField.Email<*>,
    val view: FormFieldView
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val newState = config.state.copy(email = editable.toString())
        val copyConfig = config.copy(state = newState)
        view.state = copyConfig
        view.validate(copyConfig.state, true)
        config.onEmailChanged(copyConfig.state.email.orEmpty())
        config.onStateChanged(copyConfig.state)
    }
}
