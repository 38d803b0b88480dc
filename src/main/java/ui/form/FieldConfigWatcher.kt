/*
 * After each edit of a text field, copies the field's config with the new text and stores it on
 * the field view. It then validates it with the flag set to true, and reports the text (empty when
 * null) and then the full state to the config's callbacks.
 */
package ui.form

import android.text.Editable
import android.text.TextWatcher

internal class FieldConfigWatcher(val config: InputField.Text<*>, val view: FormFieldView) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val newState = config.state.copy(text = editable.toString())
        val copyConfig = config.copy(state = newState)
        view.state = copyConfig
        view.validate(copyConfig.state, true)
        config.onTextChanged(copyConfig.state.text.orEmpty())
        config.onStateChanged(copyConfig.state)
    }
}
